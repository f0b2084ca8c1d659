/*
 * Adds unit conversions and millimeter arithmetic to RouteDistance; each operator builds a new
 * value.
 */
package ru.alneria.sdk.routing

/**
 * Uses Double division, so 1500 mm gives 1.5 m.
 */
public val RouteDistance.meters: Double get() = millimeters.toDouble() / 1000
public val RouteDistance.kilometers: Double get() = millimeters.toDouble() / 1000000

public operator fun RouteDistance.plus(other: RouteDistance): RouteDistance {
    return RouteDistance(millimeters + other.millimeters)
}
public operator fun RouteDistance.minus(other: RouteDistance): RouteDistance {
    return RouteDistance(millimeters - other.millimeters)
}
public operator fun RouteDistance.times(scalar: Int): RouteDistance {
    return RouteDistance(millimeters * scalar)
}
/**
 * Truncates toward zero, so 7 mm / 2 gives 3 mm; a zero scalar throws ArithmeticException.
 */
public operator fun RouteDistance.div(scalar: Int): RouteDistance {
    return RouteDistance(millimeters / scalar)
}
/**
 * Lets <, >, <= and >= compare distances by their millimeters.
 */
public operator fun RouteDistance.compareTo(other: RouteDistance): Int {
    return millimeters.compareTo(other.millimeters)
}
public fun RouteDistance.absoluteValue(): RouteDistance {
    return RouteDistance(Math.abs(millimeters))
}
/**
 * Keeps the dividend's sign, so -7 mm % 2 gives -1 mm.
 */
public operator fun RouteDistance.rem(scalar: Int): RouteDistance {
    return RouteDistance(millimeters % scalar)
}
