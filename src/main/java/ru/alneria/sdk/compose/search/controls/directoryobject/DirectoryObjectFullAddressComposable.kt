/*
 * Renders a directory object's full address as a rounded card: up to two address lines and, when
 * allowed, a button for entrances or porches. The public composable reads the address lines,
 * entrance type and flags from the view model and passes its methods as callbacks to a private
 * layout, which the day and night previews also call with fixed sample data. The layout stacks the
 * address block above the optional button. Both the long press on the address and the button click
 * pass through minimizeView.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel
import ru.alneria.sdk.compose.search.defaultcontrols.EntranceType
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableDefaults
import ru.alneria.sdk.compose.search.internal.copyOnLongClick

/**
 * Composable for display [DirectoryObject] address
 */
@Composable
fun DirectoryObjectFullAddressComposable(
    viewModel: DirectoryObjectViewModel,
    colors: DirectoryObjectAddressComposableColors = DirectoryObjectAddressComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    // The view model methods are passed as references, so the private layout calls them only on
    // user action and never while composing.
    DirectoryObjectFullAddress(
        viewModel.fullAddressMainLine,
        viewModel.fullAddressSecondaryLine,
        viewModel.entrancesType,
        viewModel::showEntrances,
        viewModel.canShowEntrances,
        viewModel::minimizeView,
        colors,
    )
}

/**
 * Preview with sample address lines, entrances enabled and the light color set, so both text lines
 * and the button appear.
 */
@Composable
@Preview
private fun DirectoryObjectFullAddressDayPreview() {
    DirectoryObjectFullAddress(
        "Примерная, 1",
        "000000, Примерск, Центральный район",
        EntranceType.Entrance,
        {},
        true,
        {},
        DirectoryObjectAddressComposableDefaults.INSTANCE.lightColors,
    )
}

/**
 * Same layout as the day preview, with other sample text and the dark color set.
 */
@Composable
@Preview
private fun DirectoryObjectFullAddressNightPreview() {
    DirectoryObjectFullAddress(
        "Тестовая, 2",
        "000001, Примерск, Тестовый м-н, 1 этаж",
        EntranceType.Entrance,
        {},
        true,
        {},
        DirectoryObjectAddressComposableDefaults.INSTANCE.darkColors,
    )
}

@Composable
private fun DirectoryObjectFullAddress(
    mainLine: String?,
    secondaryLine: String?,
    type: EntranceType?,
    entrancesButtonClicked: () -> Unit,
    canShowEntrances: Boolean,
    minimizeView: () -> Unit,
    colors: DirectoryObjectAddressComposableColors = DirectoryObjectAddressComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    // Corner radius, paddings and spacing all come from the shared defaults object, so the card
    // and the button keep the same rounding.
    val constants = DirectoryObjectAddressComposableDefaults.INSTANCE.constants

    Column(
        modifier =
            Modifier.background(
                colors.backgroundColor,
                RoundedCornerShape(constants.cardCornerRadius),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Address(
            mainLine,
            secondaryLine,
            minimizeView,
            colors,
        )
        // Both conditions must hold: a null type hides the button even when canShowEntrances is
        // true, and the Column then holds only the address block.
        if (canShowEntrances && type != null) {
            // minimizeView runs before entrancesButtonClicked, so the view model sees the two
            // calls in that order on each click.
            EntrancesButton(
                type,
                colors,
                onClick = {
                    minimizeView()
                    entrancesButtonClicked()
                },
            )
        }
    }
}

@Composable
private fun EntrancesButton(
    type: EntranceType,
    colors: DirectoryObjectAddressComposableColors,
    onClick: () -> Unit,
) {
    val constants = DirectoryObjectAddressComposableDefaults.INSTANCE.constants
    val fonts = DirectoryObjectAddressComposableDefaults.INSTANCE.fonts
    // Outer padding matches the address block's side padding, with its own top value for the gap
    // to the text above.
    Button(
        onClick = onClick,
        modifier =
            Modifier.padding(
                // Small padding to the button outside.
                start = constants.containerFullPadding,
                top = constants.entranceButtonTopPadding,
                end = constants.containerFullPadding,
                bottom = constants.containerFullPadding,
            ),
        shape = RoundedCornerShape(constants.cardCornerRadius),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = colors.entrancesButtonBackgroundColor,
                contentColor = colors.fullAddressMainLineColor,
            ),
    ) {
        // Button has small padding to the text inside.
        Text(
            text = getEntranceText(type = type, strings = DirectoryObjectAddressComposableDefaults.INSTANCE.strings),
            modifier = Modifier.padding(all = constants.entranceButtonBackgroundPadding),
            color = colors.fullAddressMainLineColor,
            fontSize = fonts.fullAddressMainLineFont.fontSize,
            fontWeight = fonts.fullAddressMainLineFont.fontWeight,
        )
    }
}

/**
 * The when is an expression with no else branch, so it must cover every EntranceType value. A new
 * value needs its own branch and string here. It is composable only because stringResource needs
 * composition.
 */
@Composable
private fun getEntranceText(
    type: EntranceType,
    strings: DirectoryObjectAddressComposableStrings,
) = when (type) {
    // Entrance maps to the entrances string resource.
    EntranceType.Entrance -> stringResource(strings.entrancesString)
    // Porch maps to the porches string resource.
    EntranceType.Porch -> stringResource(strings.porchesString)
}

@Composable
private fun Address(
    mainLine: String?,
    secondaryLine: String?,
    minimizeView: () -> Unit,
    colors: DirectoryObjectAddressComposableColors,
) {
    val constants = DirectoryObjectAddressComposableDefaults.INSTANCE.constants
    val fonts = DirectoryObjectAddressComposableDefaults.INSTANCE.fonts
    // The Column's modifier makes the whole text block the long-press target. It passes
    // minimizeView, the shared copied string, and a lambda that builds the text from the current
    // lines.
    Column(
        modifier =
            Modifier
                .padding(
                    horizontal = constants.containerFullPadding,
                    vertical = constants.containerMediumPadding,
                )
                .copyOnLongClick(
                    minimizeView,
                    SearchComposableDefaults.strings.copiedString,
                ) {
                    // The long-press copy text is the lines present joined with ", ". For example,
                    // "Примерная, 1" and "000000, Примерск, Центральный район" give "Примерная, 1,
                    // 000000, Примерск, Центральный район".
                    listOfNotNull(
                        mainLine,
                        secondaryLine,
                    ).joinToString(", ")
                },
        verticalArrangement = Arrangement.spacedBy(constants.textStackSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Lines have padding from container sides.
        mainLine?.let {
            // Drawn only for a non-null main line. The spacedBy gap appears only between children
            // that exist, so a single line gets no extra space.
            Text(
                it,
                modifier = Modifier.fillMaxWidth(),
                color = colors.fullAddressMainLineColor,
                fontSize = fonts.fullAddressMainLineFont.fontSize,
                fontWeight = fonts.fullAddressMainLineFont.fontWeight,
            )
        }
        // The secondary line uses its own color and font, and is still shown when the main line is
        // null.
        secondaryLine?.let {
            Text(
                it,
                modifier = Modifier.fillMaxWidth(),
                color = colors.fullAddressSecondaryLineColor,
                fontSize = fonts.fullAddressSecondaryLineFont.fontSize,
                fontWeight = fonts.fullAddressSecondaryLineFont.fontWeight,
            )
        }
    }
}
