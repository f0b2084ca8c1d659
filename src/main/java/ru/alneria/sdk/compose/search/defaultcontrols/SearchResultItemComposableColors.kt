/*
 * Collects fifteen Compose colors, one per visual role of a result item, into one immutable value
 * passed as a whole.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * The three charging-availability fields form a high, medium and low scale, and data-class
 * equality lets Compose skip recomposition when an identical palette is passed.
 */
@Stable
data class SearchResultItemComposableColors(
    val backgroundColor: Color,
    val titleColor: Color,
    val subtitleColor: Color,
    val filledStarColor: Color,
    val emptyStarColor: Color,
    val ratingColor: Color,
    val reviewsColor: Color,
    val distanceTextColor: Color,
    val addressColor: Color,
    val tagTextColor: Color,
    val soonOpenTextColor: Color,
    val closedTextColor: Color,
    val highChargingAvailabilityColor: Color,
    val mediumChargingAvailabilityColor: Color,
    val lowChargingAvailabilityColor: Color,
)
