/*
 * Groups four colors for a rating display: filled stars, empty stars, the rating value and the
 * reviews text.
 */
package ru.alneria.sdk.compose.search.controls

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
public data class SearchRatingComposableColors(
    public val filledStarColor: Color,
    public val emptyStarColor: Color,
    public val ratingColor: Color,
    public val reviewsColor: Color,
)
