package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Every property below calls native code on each read; nothing is cached here.
 */
class RouteLevelInfoRouteLongAttribute(handle: Long) : NativeObject(handle) {
    /**
     * Attribute entries.
     */
    private external fun _entries(): List<RouteLevelInfoRouteLongEntry>
    /**
     * Keep the result instead of reading this repeatedly in a loop.
     */
    val entries: List<RouteLevelInfoRouteLongEntry>
        get() = _entries()

    /**
     * Returns true if attribute is empty.
     */
    private external fun _isEmpty(): Boolean
    fun isEmpty(): Boolean = _isEmpty()

    /**
     * Number of entries in attribute.
     */
    private external fun _size(): Long
    /**
     * The count is a Long, as returned by native code.
     */
    val size: Long
        get() = _size()

    /**
     * Attribute first entry.
     */
    private external fun _first(): RouteLevelInfoRouteLongEntry
    /**
     * Check isEmpty() first, since the empty case is handled in native code.
     */
    val first: RouteLevelInfoRouteLongEntry
        get() = _first()

    /**
     * Attribute last entry.
     */
    private external fun _last(): RouteLevelInfoRouteLongEntry
    val last: RouteLevelInfoRouteLongEntry
        get() = _last()

    /**
     * Attribute entries in the point range.
     */
    external fun entries(start: RoutePoint, end: RoutePoint): List<RouteLevelInfoRouteLongEntry>

    /**
     * Attribute entry on the attribute coordinate.
     */
    external fun entry(point: RoutePoint): RouteLevelInfoRouteLongEntry

    companion object
}
