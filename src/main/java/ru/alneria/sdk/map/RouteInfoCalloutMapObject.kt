/*
 * Read-only view of a native callout map object, giving its route, route index and route point,
 * each fetched from native code on every access.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.routing.RouteIndex
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.TrafficRoute

public class RouteInfoCalloutMapObject : MapObject {
    public constructor(ptr: Long) : super(ptr)

    private external fun _route(): TrafficRoute
    private external fun _routeIndex(): RouteIndex
    private external fun _routePoint(): RoutePoint

    public val route: TrafficRoute
        get() = this._route()
    public val routeIndex: RouteIndex
        get() = this._routeIndex()
    public val routePoint: RoutePoint
        get() = this._routePoint()

    
    
    public companion object {

        
    }
}
