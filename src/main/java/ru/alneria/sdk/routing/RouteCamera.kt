/*
 * Holds a camera's purposes, ranges, direction, optional speed limit and mobility flag.
 */
package ru.alneria.sdk.routing

import java.util.EnumSet

/**
 * Direction defaults to AGAINST and mobility to false; maxSpeedLimit has no default and must be
 * passed, even as null.
 */
public data class RouteCamera(
    public val purposes: EnumSet<RouteCameraPurpose>,
    public val rangeAgainst: RouteDistance,
    public val rangeAlong: RouteDistance,
    public val direction: RouteCameraDirection = RouteCameraDirection.AGAINST,
    public val maxSpeedLimit: Float?,
    public val mobility: Boolean = false,
) {
    public companion object
}
