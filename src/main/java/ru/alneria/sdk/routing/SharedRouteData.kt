/*
 * Groups a list of traffic routes with search options and start, finish and intermediate points;
 * TrafficRouter.fetchSharedRoute returns it in a Future.
 */
package ru.alneria.sdk.routing

data class SharedRouteData(
    val routes: List<TrafficRoute>,
    val routeSearchOptions: RouteSearchOptions,
    val startPoint: RouteSearchPoint,
    val finishPoint: RouteSearchPoint,
    val intermediatePoints: List<RouteSearchPoint>
) {
    companion object
}
