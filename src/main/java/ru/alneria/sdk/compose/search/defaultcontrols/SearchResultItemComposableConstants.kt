/*
 * Groups the paddings, spacings and sizes for a search result item; the item layout itself reads
 * only reviewsSpace.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

@Stable
public data class SearchResultItemComposableConstants(
    public val smallPadding: Dp,
    public val mediumPadding: Dp,
    public val reviewsSpace: Dp,
    public val chargingStationSpace: Dp,
    public val reviewsSize: DpSize,
    public val chargingStationSize: DpSize,
)
