package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RoadEventRouteAttribute
import ru.alneria.sdk.routing.Traffic

/**
 * Динамическая информация о маршруте
 * @property roadEvents События на маршруте
 * @property traffic Затор на маршруте
 */
data class DynamicRouteInfo(
    val roadEvents: RoadEventRouteAttribute,
    val traffic: Traffic
) {
    /**
     * Empty companion lets extension functions be declared on the type.
     */
    companion object
}
