/*
 * Bundles one font setting for each text element of a search result item, from the title down to
 * charging availability.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.runtime.Stable

/**
 * Stable plus data-class equality lets Compose skip recomposition when an equal fonts bundle is
 * passed again.
 */
@Stable
public data class SearchResultItemComposableFonts(
    public val titleFont: SearchComposableFontData,
    public val subtitleFont: SearchComposableFontData,
    public val ratingFont: SearchComposableFontData,
    public val reviewsFont: SearchComposableFontData,
    public val distanceFont: SearchComposableFontData,
    public val addressFont: SearchComposableFontData,
    public val tagFont: SearchComposableFontData,
    public val workStatusFont: SearchComposableFontData,
    public val chargingAvailabilityFont: SearchComposableFontData,
)
