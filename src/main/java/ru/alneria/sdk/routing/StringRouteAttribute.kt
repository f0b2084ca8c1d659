/*
 * Wraps a native handle to string values attached to route points, with each value in a
 * StringRouteEntry. Each property getter forwards to a private external function on every read, so
 * the Kotlin side keeps no cached copy. Point-based lookups go straight to native code.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class StringRouteAttribute(handle: Long) : NativeObject(handle) {
    private external fun _size(): Long
    val size: Long
        get() = _size()
    private external fun _isEmpty(): Boolean
    val isEmpty: Boolean
        get() = _isEmpty()
    private external fun _first(): StringRouteEntry
    val first: StringRouteEntry
        get() = _first()
    private external fun _last(): StringRouteEntry
    val last: StringRouteEntry
        get() = _last()
    private external fun _entries(): List<StringRouteEntry>
    /**
     * Every read calls native code again, so keep the list in a local value instead of reading
     * this property inside a loop.
     */
    val entries: List<StringRouteEntry>
        get() = _entries()
    /**
     * Takes a RoutePoint and returns a single entry; the two find methods differ only in the
     * native function they call.
     */
    external fun findNearForward(point: RoutePoint): StringRouteEntry
    external fun findNearBackward(point: RoutePoint): StringRouteEntry
    external fun entries(from: RoutePoint, to: RoutePoint): List<StringRouteEntry>
    companion object
}
