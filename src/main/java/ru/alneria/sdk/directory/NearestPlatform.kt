package ru.alneria.sdk.directory

import ru.alneria.sdk.Color
import ru.alneria.sdk.DgisObjectId

/** Ближайшая остановка общественного транспорта. */
data class NearestPlatform(

    /** Идентификатор. */
    val id: DgisObjectId,

    /** Наименование. */
    val name: String,

    /** Дополнительное описание, для указания конечной остановки. */
    val headingTo: String?,

    /** Цвет остановки. */
    val color: Color?,

    /** Тип пересадки. */
    val transitionType: NearestPlatformTransitionType?,
) {
    /**
     * headingTo, color and transitionType are nullable, so any of them may be absent for a
     * platform.
     */
    companion object
}
