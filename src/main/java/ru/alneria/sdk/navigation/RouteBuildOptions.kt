/*
 * Holds a route's finish point together with the search options for that route.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchPoint

data class RouteBuildOptions(
    val finishPoint: RouteSearchPoint,
    val routeSearchOptions: RouteSearchOptions,
) {
    companion object
}
