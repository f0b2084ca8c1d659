package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

/** Область видимости транзакции камеры площади отображения виджета карты.
 * Подробнее см. [Camera.startTransaction]. */
class CameraTransactionGuard internal constructor(handle: Long) : NativeObject(handle) {

    /**
     * The constructor is internal, so guards are created only within this module.
     */
    companion object
}
