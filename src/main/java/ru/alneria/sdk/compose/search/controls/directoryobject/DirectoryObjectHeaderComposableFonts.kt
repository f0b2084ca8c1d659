/*
 * Pairs the title and subtitle font settings, each a SearchComposableFontData, as one immutable
 * value for a header.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFontData

@Stable
data class DirectoryObjectHeaderComposableFonts(
    val titleFont: SearchComposableFontData,
    val subtitleFont: SearchComposableFontData,
)
