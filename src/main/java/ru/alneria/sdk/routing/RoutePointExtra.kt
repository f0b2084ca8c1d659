/*
 * Adds arithmetic and ordering operators to RoutePoint, all computed on millimeters: a point plus
 * or minus a distance gives a point.
 */
package ru.alneria.sdk.routing

operator fun RoutePoint.minus(distance: RouteDistance): RoutePoint = RoutePoint(distance = RouteDistance(millimeters = this.distance.millimeters - distance.millimeters))

/**
 * Example: a point at 500 mm minus one at 200 mm gives 300 mm, and reversed gives -300 mm.
 */
operator fun RoutePoint.minus(other: RoutePoint): RouteDistance = RouteDistance(millimeters = this.distance.millimeters - other.distance.millimeters)

operator fun RoutePoint.compareTo(other: RoutePoint): Int = this.distance.compareTo(other.distance)

operator fun RoutePoint.plus(distance: RouteDistance): RoutePoint = RoutePoint(distance = RouteDistance(millimeters = this.distance.millimeters + distance.millimeters))
