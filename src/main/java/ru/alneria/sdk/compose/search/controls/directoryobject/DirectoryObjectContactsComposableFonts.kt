/*
 * Bundles four SearchComposableFontData text styles into one immutable value object.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFontData

/**
 * Generated equals compares the four fonts with their own equals, so Compose can treat equal
 * instances as unchanged.
 */
@Stable
data class DirectoryObjectContactsComposableFonts(
    val titleFont: SearchComposableFontData,
    val contactTitleFont: SearchComposableFontData,
    val commentFont: SearchComposableFontData,
    val commentExpandButtonFont: SearchComposableFontData,
)
