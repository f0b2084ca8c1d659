package ru.alneria.sdk.navigation

/**
 * Colors for the traffic line.
 */
internal data class TrafficLineColors(
    val emptyTrafficLineColor: Int,
    val greenTrafficLineColor: Int,
    val undefinedSpeedColor: Int,
    val yellowSpeedColor: Int,
    val redSpeedColor: Int,
    val deepRedSpeedColor: Int,
    val deepGreenSpeedColor: Int,
    val orangeSpeedColor: Int
)
