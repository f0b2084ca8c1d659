/*
 * Immutable options in which only segmentSize is required; offset defaults to 0.0 and both limits
 * to null.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.routing.RouteDistance

public data class RouteEnclosingRectsOptions(
    public val offset: Double = 0.0,
    public val segmentSize: RouteDistance,
    public val maxSliceSize: Long? = null,
    public val maxArea: Double? = null
) {
    
    public companion object {

        
    }
}
