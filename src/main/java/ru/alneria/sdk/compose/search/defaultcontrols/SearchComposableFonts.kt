/*
 * Bundles nine font entries under role names into one immutable value, so text styling can be
 * passed and compared as a whole.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.runtime.Stable

/**
 * Stable with only val fields lets Compose trust the generated equals and skip recomposing when an
 * equal instance arrives.
 */
@Stable
data class SearchComposableFonts(
    val primaryHeading: SearchComposableFontData,
    val secondaryHeading: SearchComposableFontData,
    val bodyRegular: SearchComposableFontData,
    val bodyMedium: SearchComposableFontData,
    val alert: SearchComposableFontData,
    val headingSemibold19: SearchComposableFontData,
    val bodySemibold16: SearchComposableFontData,
    val bodyRegular16: SearchComposableFontData,
    val bodyRegular15: SearchComposableFontData
)
