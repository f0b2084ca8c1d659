/*
 * Holds speed colors along a route as length-carrying entries, with the same native-backed getters
 * as StringRouteLongAttribute. Traffic.speedColors supplies it.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class TrafficSpeedColorRouteLongAttribute(handle: Long) : NativeObject(handle) {
    private external fun _size(): Long
    val size: Long
        get() = _size()
    private external fun _isEmpty(): Boolean
    val isEmpty: Boolean
        get() = _isEmpty()
    private external fun _first(): TrafficSpeedColorRouteLongEntry
    val first: TrafficSpeedColorRouteLongEntry
        get() = _first()
    private external fun _last(): TrafficSpeedColorRouteLongEntry
    val last: TrafficSpeedColorRouteLongEntry
        get() = _last()
    private external fun _entries(): List<TrafficSpeedColorRouteLongEntry>
    val entries: List<TrafficSpeedColorRouteLongEntry>
        get() = _entries()
    /**
     * Returns the entry for the given point, found by native code.
     */
    external fun entry(point: RoutePoint): TrafficSpeedColorRouteLongEntry
    /**
     * Returns the entries for the span between the two points.
     */
    external fun entries(from: RoutePoint, to: RoutePoint): List<TrafficSpeedColorRouteLongEntry>
    companion object
}
