/*
 * Collects the spacing, sizing and timing for a porches card, including the expand icon size and a
 * Duration for the expand animation.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import kotlin.time.Duration

@Stable
data class DirectoryObjectPorchesComposableConstants(
    val cardCornerRadius: Dp,
    val containerFullPadding: Dp,
    val containerMediumPadding: Dp,
    val sectionVerticalSpacing: Dp,
    val headerBottomPadding: Dp,
    val expandIconSize: DpSize,
    val expandAnimationDuration: Duration,
    val rowVerticalPadding: Dp,
    val titleFixedWidth: Dp,
    val rowHorizontalSpacing: Dp,
)
