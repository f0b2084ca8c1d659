/*
 * Pairs the font data for schedule text and break text into one value.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFontData

@Stable
data class DirectoryObjectWorkingHoursComposableFonts(
    val scheduleFont: SearchComposableFontData,
    val breakFont: SearchComposableFontData
)
