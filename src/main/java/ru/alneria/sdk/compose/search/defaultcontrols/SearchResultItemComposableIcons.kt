/*
 * Holds the rating-star and charging-station icons as plain Int values.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.runtime.Stable

@Stable
public data class SearchResultItemComposableIcons(
    public val ratingStarIcon: Int,
    public val chargingStationIcon: Int,
)
