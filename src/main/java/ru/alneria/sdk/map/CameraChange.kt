package ru.alneria.sdk.map

import java.util.EnumSet

/** Информация об изменении камеры.
 *  Подробнее см. в [Camera.changed].
 */
data class CameraChange(
    /** Перечисление причин, которые привели к изменению камеры. */
    val changeReasons: EnumSet<CameraChangeReason>
) {
    /**
     * The EnumSet can hold several reasons at once, or none.
     */
    companion object
}
