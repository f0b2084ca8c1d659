/*
 * Gives five colors for a porches card: its background, its heading, its expand button, and the
 * title and apartments text of each porch row.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
data class DirectoryObjectPorchesComposableColors(
    val backgroundColor: Color,
    val titleColor: Color,
    val expandButtonColor: Color,
    val porchTitleColor: Color,
    val porchApartmentsColor: Color,
)
