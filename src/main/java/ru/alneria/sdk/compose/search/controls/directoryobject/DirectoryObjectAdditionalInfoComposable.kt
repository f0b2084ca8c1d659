/*
 * Shows one line of text that summarizes a directory object's ground floor count and porch count.
 * The public composable reads both numbers from the view model and passes them to a private
 * renderer. The renderer builds each part from a plural string resource, but only when that count
 * is positive. It joins the parts that are not empty with a bullet and draws nothing when both
 * counts are zero.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.currentComposer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel

@Composable
fun DirectoryObjectAdditionalInfoComposable(
    viewModel: DirectoryObjectViewModel,
    colors: DirectoryObjectAddressComposableColors = DirectoryObjectAddressComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    // A null floors info or a null ground count becomes 0, and a zero count hides the floors part.
    DirectoryObjectAdditionalInfo(
        groundFloorsCount = viewModel.floorsInfo?.groundCount?.toInt() ?: 0,
        porchesCount = viewModel.porches.size,
        colors = colors,
    )
}

@Composable
private fun DirectoryObjectAdditionalInfo(
    groundFloorsCount: Int,
    porchesCount: Int,
    colors: DirectoryObjectAddressComposableColors = DirectoryObjectAddressComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    val strings = DirectoryObjectPorchesComposableDefaults.strings
    val fonts = DirectoryObjectAddressComposableDefaults.INSTANCE.fonts

    val floorsText = if (groundFloorsCount > 0) floorText(strings, groundFloorsCount) else ""
    val porchesText = if (porchesCount > 0) porchesText(strings, porchesCount) else ""

    // With 3 floors and 5 porches, the two plural strings are joined with " • " between them. With
    // only one positive count, no separator appears.
    val text = listOf(floorsText, porchesText).filter { it.isNotEmpty() }.joinToString(" • ")

    if (text.isEmpty()) return // Not to show an empty line

    Text(
        text = text,
        color = colors.additionalInformationColor,
        fontSize = fonts.additionalInformationFont.fontSize,
        fontWeight = fonts.additionalInformationFont.fontWeight,
    )
}

@Composable
private fun floorText(
    strings: DirectoryObjectPorchesComposableStrings,
    count: Int,
): String {
    // The count picks the plural form and also fills the format argument, so the number is shown
    // in the text.
    return pluralStringResource(
        id = strings.floorsCountString,
        count = count,
        formatArgs = arrayOf(count),
    )
}

@Composable
private fun porchesText(
    strings: DirectoryObjectPorchesComposableStrings,
    count: Int,
): String {
    return pluralStringResource(
        id = strings.porchesCountString,
        count = count,
        formatArgs = arrayOf(count),
    )
}

/**
 * Both counts are zero, so the renderer returns before calling Text and this preview shows
 * nothing.
 */
@Preview
@Composable
private fun AdditionalInfoEmptyPreview() {
    DirectoryObjectAdditionalInfo(
        groundFloorsCount = 0,
        porchesCount = 0,
    )
}

@Preview
@Composable
private fun AdditionalInfoFloorsPreview() {
    DirectoryObjectAdditionalInfo(
        groundFloorsCount = 5,
        porchesCount = 0,
    )
}

@Preview
@Composable
private fun AdditionalInfoPorchesPreview() {
    DirectoryObjectAdditionalInfo(
        groundFloorsCount = 0,
        porchesCount = 5,
    )
}

@Preview
@Composable
private fun AdditionalInfoFullPreview() {
    DirectoryObjectAdditionalInfo(
        groundFloorsCount = 3,
        porchesCount = 5,
    )
}
