// Stand-in for the map SDK's radar collectors (positioning.radar.internal, not in the tree): the collector
// interface that CellTowerDataCollector implements, the mobile network it reports, and the checks of the
// times and strings it reads from the telephony API.
package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

/** Collects one kind of radio data; null when there is nothing to report (no permission, no data). */
internal interface DataCollector<T> {
    fun collect(): T?

    /** True when the app holds every permission of [requiredPermissions]. */
    fun hasPermissions(): Boolean

    fun requiredPermissions(): List<String>
}

/** The cells the phone sees and its operator's country and network codes. */
@Serializable
internal data class MobileNetwork(
    val cells: List<CellTower>,
    val mcc: Int? = null,
    val mnc: Int? = null,
)

/** A time since a cell was last seen, in ms; null when negative or too long for an Int. */
internal fun Long.toLastSeenMsOrNull(): Int? = takeIf { it in 0..Int.MAX_VALUE }?.toInt()

/** An age in ms; null when negative. */
internal fun Long.toAgeMsOrNull(): Long? = takeIf { it >= 0 }

/** The part of the string from [start] to [end] (or its end), cut to its length; null when [start] is past it. */
internal fun String.safeSubstring(start: Int, end: Int = length): String? =
    if (start > length) null else substring(start, end.coerceIn(start, length))
