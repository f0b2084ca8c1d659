/*
 * Options for a dashed circle stroke: dash and gap lengths in logical pixels.
 */
package ru.alneria.sdk.map

data class DashedStrokeCircleOptions(
    val dashLength: LogicalPixel = LogicalPixel(5F),
    val dashSpaceLength: LogicalPixel = LogicalPixel(2F)
) {
    companion object
}
