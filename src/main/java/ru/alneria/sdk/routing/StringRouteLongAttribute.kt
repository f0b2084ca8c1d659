/*
 * Has the same native-backed getters as StringRouteAttribute, but its entries also carry a
 * RouteDistance length. Lookups here take an exact point through entry instead of the near-forward
 * and near-backward searches.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class StringRouteLongAttribute(handle: Long) : NativeObject(handle) {
    private external fun _size(): Long
    val size: Long
        get() = _size()
    private external fun _isEmpty(): Boolean
    val isEmpty: Boolean
        get() = _isEmpty()
    private external fun _first(): StringRouteLongEntry
    val first: StringRouteLongEntry
        get() = _first()
    private external fun _last(): StringRouteLongEntry
    val last: StringRouteLongEntry
        get() = _last()
    private external fun _entries(): List<StringRouteLongEntry>
    val entries: List<StringRouteLongEntry>
        get() = _entries()
    external fun entry(point: RoutePoint): StringRouteLongEntry
    /**
     * Returns the entries for the span between the two given points, as a list produced by native
     * code.
     */
    external fun entries(from: RoutePoint, to: RoutePoint): List<StringRouteLongEntry>
    companion object
}
