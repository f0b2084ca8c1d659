/*
 * Holds the alert text's font data; the alert composable reads only its size and weight.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFontData

@Stable
data class DirectoryObjectAlertComposableFonts(
    val alertFont: SearchComposableFontData
)
