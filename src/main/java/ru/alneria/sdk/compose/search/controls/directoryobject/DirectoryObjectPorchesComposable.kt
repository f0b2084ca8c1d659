/*
 * Renders a rounded card that lists the porches of a directory object, each with its apartment
 * ranges. The public entry takes the list from the view model and passes it to a private renderer.
 * The renderer keeps a local expanded flag: when there is more than one item, the header toggles
 * the flag and rotates the arrow. Collapsed, the card shows only the first porch with a trailing
 * ellipsis; expanded, it shows every porch with dividers between them. Two helpers build the
 * header and apartment texts from resources, and the previews feed sample data with light or dark
 * colors and a fixed starting state.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel
import ru.alneria.sdk.compose.search.defaultcontrols.PorchItem

/**
 * Sample data read only by the previews below; the third constructor argument is not read anywhere
 * in this file.
 */
private val porches: List<PorchItem> = listOf(
    PorchItem("подъезд", listOf("1-15"), 1u),
    PorchItem("парадная", listOf("16-30"), 2u),
    PorchItem("подход", listOf("31-45", "61-75"), 3u),
    PorchItem("падик", listOf("46-60"), 4u)
)

/**
 * The main Porches composable
 * A list of porches:
 * - Title - name of the porch
 * - Apartments - apartments
 */
@Composable
public fun DirectoryObjectPorchesComposable(
    viewModel: DirectoryObjectViewModel,
    icons: DirectoryObjectPorchesComposableIcons = DirectoryObjectPorchesComposableDefaults.icons,
    colors: DirectoryObjectPorchesComposableColors = DirectoryObjectPorchesComposableDefaults.colors(),
) {
    // initialExpandState is not passed here, so it takes its default of false and the card always
    // starts collapsed in real use.
    DirectoryObjectPorches(
        items = viewModel.porches,
        icons = icons,
        colors = colors
    )
}

@Composable
private fun DirectoryObjectPorches(
    items: List<PorchItem>,
    initialExpandState: Boolean = false,
    icons: DirectoryObjectPorchesComposableIcons,
    colors: DirectoryObjectPorchesComposableColors
) {
    // Strings, fonts and constants always come from the defaults object, so callers can change
    // only icons and colors.
    val strings = DirectoryObjectPorchesComposableDefaults.strings
    val fonts = DirectoryObjectPorchesComposableDefaults.fonts
    val constants = DirectoryObjectPorchesComposableDefaults.constants

    // remember keeps the flag across recompositions, and initialExpandState is read only on the
    // first composition, so a later change to that argument has no effect.
    val expanded = remember { mutableStateOf(initialExpandState) }

    // Collapsed the icon sits at 90 degrees and expanded at 270, a half turn, so the arrow flips
    // direction on each toggle.
    val targetRotationAngle = if (expanded.value)
        270f
    else
        90f

    // The animated value moves smoothly toward the target, for example from 90 up to 270 after
    // expanding, and the icon reads it on every frame.
    val angle: State<Float> =
        animateFloatAsState(targetValue = targetRotationAngle, label = "Angle of expand button")

    // An empty list draws nothing; the return comes after remember and the animation call, so
    // those calls keep the same order on every composition whether or not the list is empty.
    if (items.isEmpty()) return

    // animateContentSize animates the height change when the list grows or shrinks on toggle.
    Box(
        modifier = Modifier
            .background(colors.backgroundColor, RoundedCornerShape(constants.cardCornerRadius))
            .animateContentSize()
    ) {
        Column(
            modifier = Modifier.padding(constants.containerFullPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The whole header row is the tap target, but it is enabled only with two or more
            // items; null indication removes the ripple.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = constants.headerBottomPadding)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        enabled = items.size > 1,
                        onClick = { expanded.value = !expanded.value }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all remaining width, pushing the arrow to the row's
                // end.
                Text(
                    modifier = Modifier.weight(1f),
                    text = getPorchesText(strings, items.size),
                    color = colors.titleColor,
                    fontSize = fonts.titleFont.fontSize,
                    fontWeight = fonts.titleFont.fontWeight
                )

                // The arrow appears only when toggling is possible, matching the enabled condition
                // on the click.
                if (items.size > 1) {
                    Icon(
                        modifier = Modifier
                            .size(constants.expandIconSize)
                            .rotate(angle.value),
                        imageVector = ImageVector.vectorResource(icons.expandButtonIcon),
                        contentDescription = null,
                        tint = colors.expandButtonColor,
                    )
                }
            }

            // A single porch is always shown in full and ignores the expanded flag.
            if (items.size == 1) {
                PorchRow(items.first(), truncated = false, colors = colors)
            } else {
                if (expanded.value) {
                    // Each porch after the first gets a divider above it, so n porches get n-1
                    // dividers; the four sample porches get three.
                    items.forEachIndexed { index, item ->
                        if (index > 0) {
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = constants.sectionVerticalSpacing),
                            )
                        }
                        PorchRow(item, truncated = false, colors = colors)
                    }
                } else {
                    // Collapsed with several porches, only the first is shown, and truncated adds
                    // "..." to hint that more exist.
                    PorchRow(items.first(), truncated = true, colors = colors)
                }
            }
        }
    }
}

@Composable
private fun PorchRow(
    item: PorchItem,
    truncated: Boolean,
    colors: DirectoryObjectPorchesComposableColors
) {
    val constants = DirectoryObjectPorchesComposableDefaults.constants
    val strings = DirectoryObjectPorchesComposableDefaults.strings
    val fonts = DirectoryObjectPorchesComposableDefaults.fonts

    // spacedBy puts a fixed gap between the title and the apartments text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = constants.rowVerticalPadding),
        horizontalArrangement = Arrangement.spacedBy(constants.rowHorizontalSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed title width lines up the apartment texts of all rows in one column, whatever the
        // title length.
        Text(
            modifier = Modifier.width(constants.titleFixedWidth),
            text = item.title,
            color = colors.porchTitleColor,
            fontSize = fonts.porchTitleFont.fontSize,
            fontWeight = fonts.porchTitleFont.fontWeight
        )
        // maxLines = 1 keeps each row one line high, even when the porch has many ranges.
        Text(
            text = getApartmentsText(strings, item, truncated),
            color = colors.porchApartmentsColor,
            fontSize = fonts.porchApartmentsFont.fontSize,
            fontWeight = fonts.porchApartmentsFont.fontWeight,
            maxLines = 1,
        )
    }
}

@Composable
private fun getApartmentsText(
    strings: DirectoryObjectPorchesComposableStrings,
    item: PorchItem,
    truncated: Boolean
): String {
    // Joins ranges with a comma, then adds a space, the suffix resource and an optional ellipsis.
    // For example, ["31-45", "61-75"] gives "31-45, 61-75 " plus the suffix; an empty list leaves
    // just a space before the suffix.
    return buildString {
        item.apartments.joinTo(this, separator = ", ")
        append(" ")
        append(stringResource(strings.apartmentsCountSuffixString))
        if (truncated)
            append("...")
    }
}

@Composable
private fun getPorchesText(
    strings: DirectoryObjectPorchesComposableStrings,
    count: Int
): String {
    // The prefix resource is joined by a space to a plural resource. Its form is chosen by count,
    // and count is also passed as the format argument, so 4 picks the form for 4 and inserts the
    // number 4.
    return "${stringResource(strings.porchesBuildingPrefixString)} ${
        pluralStringResource(
            id = strings.porchesCountString,
            count = count,
            count
        )
    }"
}

/**
 * Previews come in light and dark pairs: collapsed, expanded, and single-item.
 */
@Preview
@Composable
private fun DirectoryObjectPorchesComposableCollapsedDayPreview() {
    DirectoryObjectPorchesComposablePreview(
        items = porches,
        colors = DirectoryObjectPorchesComposableDefaults.lightColors,
        isExpanded = false
    )
}

@Preview
@Composable
private fun DirectoryObjectPorchesComposableCollapsedNightPreview() {
    DirectoryObjectPorchesComposablePreview(
        items = porches,
        colors = DirectoryObjectPorchesComposableDefaults.darkColors,
        isExpanded = false
    )
}

@Preview
@Composable
private fun DirectoryObjectPorchesComposableExpandedDayPreview() {
    DirectoryObjectPorchesComposablePreview(
        items = porches,
        colors = DirectoryObjectPorchesComposableDefaults.lightColors,
        isExpanded = true
    )
}

@Preview
@Composable
private fun DirectoryObjectPorchesComposableExpandedNightPreview() {
    DirectoryObjectPorchesComposablePreview(
        items = porches,
        colors = DirectoryObjectPorchesComposableDefaults.darkColors,
        isExpanded = true
    )
}

@Preview
@Composable
private fun DirectoryObjectPorchesComposableSingleDayPreview() {
    DirectoryObjectPorchesComposablePreview(
        items = listOf(porches.first()),
        colors = DirectoryObjectPorchesComposableDefaults.lightColors,
        isExpanded = false
    )
}

@Preview
@Composable
private fun DirectoryObjectPorchesComposableSingleNightPreview() {
    DirectoryObjectPorchesComposablePreview(
        items = listOf(porches.first()),
        colors = DirectoryObjectPorchesComposableDefaults.darkColors,
        isExpanded = false
    )
}

/**
 * Expanded previews rely on this path, since it is the only caller in this file that sets
 * initialExpandState.
 */
@Composable
private fun DirectoryObjectPorchesComposablePreview(
    items: List<PorchItem>,
    colors: DirectoryObjectPorchesComposableColors,
    isExpanded: Boolean = false
) {
    DirectoryObjectPorches(
        items = items,
        initialExpandState = isExpanded,
        icons = DirectoryObjectPorchesComposableDefaults.icons,
        colors = colors
    )
}
