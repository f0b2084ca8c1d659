/*
 * Starts route searches in native code and returns each result as a Future. A router is built from
 * a Context and a RouterType. Searches can take points and options, a shared route id, or a raw
 * request body with a URL.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject

class TrafficRouter(handle: Long) : NativeObject(handle) {
    /**
     * When no router type is given, HYBRID is used.
     */
    constructor(context: Context, routerType: RouterType = RouterType.HYBRID) : this(_constructor(context, routerType))
    /**
     * Intermediate points default to an empty list, so a plain search uses only the start and
     * finish points.
     */
    external fun findRoute(start: RouteSearchPoint, finish: RouteSearchPoint, options: RouteSearchOptions, intermediatePoints: List<RouteSearchPoint> = listOf()): Future<List<TrafficRoute>>
    external fun fetchSharedRoute(sharedRouteId: String): Future<SharedRouteData>
    external fun requestRoute(body: ByteArray, url: String): Future<List<TrafficRoute>>
    external fun findBriefRouteInfos(allPoints: List<BriefRouteInfoSearchPoints>, options: RouteSearchOptions): Future<List<BriefRouteInfo>>
    private external fun _truckPassZonePasses(): Future<List<TruckPassZonePass>>
    val truckPassZonePasses: Future<List<TruckPassZonePass>>
        get() = _truckPassZonePasses()
    companion object {
        @JvmStatic
        private external fun _constructor(context: Context, type: RouterType): Long
    }
}
