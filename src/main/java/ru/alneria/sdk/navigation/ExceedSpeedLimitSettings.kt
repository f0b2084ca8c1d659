package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

/**
 * Настройки уведомлений о превышении скорости
 * @property exceedSpeedNotificationEnabled Включение уведомлений о превышении скорости
 * @property allowableSpeedExcess Допустимое превышение скорости в километрах в час, в пределах которого уведомления не генерируются
 */
class ExceedSpeedLimitSettings(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Each access is a native call; nothing is stored in Kotlin.
     */
    var exceedSpeedNotificationEnabled: Boolean
        get() = _exceedSpeedNotificationEnabled()
        set(value) = _setExceedSpeedNotificationEnabled(value)
    /**
     * In km/h. With a value of 10 in a 60 km/h zone, speeds up to 70 raise no notification.
     */
    var allowableSpeedExcess: Float
        get() = _allowableSpeedExcess()
        set(value) = _setAllowableSpeedExcess(value)

    private external fun _allowableSpeedExcess(): Float
    private external fun _exceedSpeedNotificationEnabled(): Boolean
    private external fun _setAllowableSpeedExcess(value: Float)
    private external fun _setExceedSpeedNotificationEnabled(value: Boolean)

    companion object
}
