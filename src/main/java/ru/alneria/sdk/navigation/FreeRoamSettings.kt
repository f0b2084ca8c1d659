/*
 * Wraps a native settings object holding three read-write prefetch parameters: two radii given in
 * meters as Double and one length given as a RouteDistance. Every getter and setter calls straight
 * into its private native function, so no value is cached on the Kotlin side and each read
 * reflects the native state at that moment.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RouteDistance

class FreeRoamSettings internal constructor(
    handle: Long
) : NativeObject(handle) {

    var onRoutePrefetchRadiusMeters: Double
        get() = _onRoutePrefetchRadiusMeters()
        set(value) = _setOnRoutePrefetchRadiusMeters(value)

    var onRoutePrefetchLength: RouteDistance
        get() = _onRoutePrefetchLength()
        set(value) = _setOnRoutePrefetchLength(value)

    var prefetchRadiusMeters: Double
        get() = _prefetchRadiusMeters()
        set(value) = _setPrefetchRadiusMeters(value)

    private external fun _onRoutePrefetchRadiusMeters(): Double
    private external fun _setOnRoutePrefetchRadiusMeters(value: Double)
    private external fun _onRoutePrefetchLength(): RouteDistance
    private external fun _setOnRoutePrefetchLength(value: RouteDistance)
    private external fun _prefetchRadiusMeters(): Double
    private external fun _setPrefetchRadiusMeters(value: Double)

    internal companion object
}
