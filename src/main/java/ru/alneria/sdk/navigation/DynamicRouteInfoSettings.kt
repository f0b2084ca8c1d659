package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject

/**
 * Настройки обновления информации о маршруте
 * @property updatePeriod Период обновления динамических данных по маршруту (пробки, ДТП и т.п.)
 */
class DynamicRouteInfoSettings(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Each access is a native call, so the getter always reflects the native value.
     */
    var updatePeriod: Duration
        get() = _updatePeriod()
        set(value) = _setUpdatePeriod(value)

    private external fun _setUpdatePeriod(value: Duration)
    private external fun _updatePeriod(): Duration

    companion object
}
