package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.Route

/**
 * Wrap for [Route] with additional information.
 *
 * @param route The route in a road graph.
 * @param routeBuildOptions The options used to build this route.
 * @param external Whether the route is external.
 */
data class RouteInfo(
    val route: Route,
    val routeBuildOptions: RouteBuildOptions?,
    val external: Boolean = false
) {
    /**
     * Empty companion object so extensions can be declared on RouteInfo.Companion.
     */
    companion object
}
