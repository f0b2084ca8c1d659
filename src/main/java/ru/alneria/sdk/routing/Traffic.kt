/*
 * Gives a route's traffic data as two native-backed attributes: durations in milliseconds, and
 * speed colors over lengths of the route.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class Traffic(handle: Long) : NativeObject(handle) {
    /**
     * Each read of either property makes a new native call; neither getter keeps a result.
     */
    private external fun _durations(): MillisecondsRouteAttribute
    val durations: MillisecondsRouteAttribute
        get() = _durations()
    private external fun _speedColors(): TrafficSpeedColorRouteLongAttribute
    val speedColors: TrafficSpeedColorRouteLongAttribute
        get() = _speedColors()
    companion object
}
