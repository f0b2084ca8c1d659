/*
 * Holds the font data whose size and weight the distance composable applies to its text.
 */
package ru.alneria.sdk.compose.search.controls

import androidx.compose.runtime.Stable
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFontData

@Stable
public data class SearchDistanceComposableFonts(
    public val distanceFont: SearchComposableFontData,
)
