/*
 * Bundles the dimension values of a contacts view (paddings, spacings, corner radii and two DpSize
 * sizes) into one immutable value object.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

/**
 * Stable together with data-class equality lets Compose compare two instances field by field and
 * skip recomposition when no value changed.
 */
@Stable
data class DirectoryObjectContactsComposableConstants(
    val cardCornerRadius: Dp,
    val containerFullPadding: Dp,
    val containerMediumPadding: Dp,
    val sectionVerticalSpacing: Dp,

    val iconSize: DpSize,
    val iconTopPadding: Dp,
    val titleBottomPadding: Dp,

    val contactRowSpacing: Dp,
    val contactRowVerticalPadding: Dp,
    val commentOffset: Dp,

    val siteTitleTopPadding: Dp,

    val socialMediaButtonSize: DpSize,
    val socialMediaButtonCornerRadius: Dp,
    val socialMediaButtonsSpacing: Dp,
)
