/*
 * Bundles the sizing for a header's close button: the icon and the button as width-height pairs,
 * plus the button's corner rounding.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

@Stable
data class DirectoryObjectHeaderComposableConstants(
    val closeButtonIconSize: DpSize,
    val closeButtonSize: DpSize,
    val closeButtonCornerRadius: Dp,
)
