/*
 * Wraps a native handle to a route attribute whose entries pair a route point and length with a
 * public transport transfer. Every property and query forwards to a native function, so each read
 * goes back to native code and nothing is cached on the Kotlin side.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class PublicTransportTransferRouteLongAttribute internal constructor(handle: Long) : NativeObject(handle) {

    val entries: List<PublicTransportTransferRouteLongEntry>
        get() = _entries()

    val first: PublicTransportTransferRouteLongEntry
        get() = _first()

    fun isEmpty(): Boolean = _isEmpty()

    val last: PublicTransportTransferRouteLongEntry
        get() = _last()

    /**
     * The count is a Long supplied by native code, not an Int like Kotlin collection sizes.
     */
    val size: Long
        get() = _size()

    /**
     * Range lookup between two route points; which entries count as inside the range is decided
     * natively.
     */
    external fun entries(beginPoint: ru.alneria.sdk.routing.RoutePoint, endPoint: ru.alneria.sdk.routing.RoutePoint): List<PublicTransportTransferRouteLongEntry>

    external fun entry(point: ru.alneria.sdk.routing.RoutePoint): PublicTransportTransferRouteLongEntry?

    private external fun _entries(): List<PublicTransportTransferRouteLongEntry>

    private external fun _first(): PublicTransportTransferRouteLongEntry

    private external fun _isEmpty(): Boolean

    private external fun _last(): PublicTransportTransferRouteLongEntry

    private external fun _size(): Long

    companion object
}
