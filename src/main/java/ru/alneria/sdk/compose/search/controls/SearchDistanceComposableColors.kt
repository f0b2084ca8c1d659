/*
 * Holds the text color used by the distance composable.
 */
package ru.alneria.sdk.compose.search.controls

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
public data class SearchDistanceComposableColors(
    public val distanceColor: Color,
)
