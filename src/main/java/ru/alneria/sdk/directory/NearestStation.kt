package ru.alneria.sdk.directory

import ru.alneria.sdk.Color
import ru.alneria.sdk.DgisObjectId

/** Ближайшая станция общественного транспорта. */
data class NearestStation(

    /** Идентификатор. */
    val id: DgisObjectId,

    /** Наименование. */
    val name: String,

    /** Расстояние до станции. */
    val distance: Int = 0,

    /** Типы маршрутов, курсирующих через станцию. */
    val routeTypes: List<PublicTransportRouteType>,

    /** Необходимость внутреннего перехода. */
    val internalTransition: Boolean = false,

    /** Цвет станции. */
    val color: Color?,
) {
    /**
     * The defaults for distance and internalTransition can only be skipped with named arguments,
     * because routeTypes and color have no defaults.
     */
    companion object
}
