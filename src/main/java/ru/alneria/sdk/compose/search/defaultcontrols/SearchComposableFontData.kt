package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Font data for SearchControls
 * @param fontSize font size
 * @param fontWeight font weight
 */
@Stable
public data class SearchComposableFontData(
    val fontSize: TextUnit,
    val fontWeight: FontWeight?,
)
