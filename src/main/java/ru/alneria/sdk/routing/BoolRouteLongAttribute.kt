/*
 * Wraps a native object holding boolean route entries. Every property read calls its native method
 * again, so nothing is cached on the Kotlin side. Range and point lookups by route point are also
 * resolved natively.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class BoolRouteLongAttribute internal constructor(implementation: Long) :
    NativeObject(implementation) {
    /**
     * Each read asks native code for a fresh list rather than a stored one.
     */
    val entries: List<BoolRouteLongEntry>
        get() = _entries()

    private external fun _entries(): List<BoolRouteLongEntry>

    external fun entries(from: RoutePoint, to: RoutePoint): List<BoolRouteLongEntry>

    external fun entry(point: RoutePoint): BoolRouteLongEntry

    val size: Long
        get() = _size()

    private external fun _size(): Long
    val isEmpty: Boolean
        get() = _isEmpty()

    private external fun _isEmpty(): Boolean
    val first: BoolRouteLongEntry
        get() = _first()

    private external fun _first(): BoolRouteLongEntry
    val last: BoolRouteLongEntry
        get() = _last()

    private external fun _last(): BoolRouteLongEntry
    companion object {
    }
}
