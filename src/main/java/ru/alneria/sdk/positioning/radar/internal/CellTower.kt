/*
 * Serializable snapshot of one observed cell: its ID and signal strength in dBm, plus optional
 * area, timing, age and network-type fields.
 */
package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class CellTower(
    val cellID: Int,
    val signalStrengthDBm: Double,
    val lastSeenMs: Int? = null,
    val locationAreaCode: Int? = null,
    val ageMs: Long? = null,
    val timingAdvance: Int? = null,
    val networkType: String? = null,
)
