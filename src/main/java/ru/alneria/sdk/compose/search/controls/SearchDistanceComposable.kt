/*
 * Shows a distance as one line of text, formatted by metersToUiString from the whole-meter part of
 * the value. The color comes from a colors object the caller can override, while font size and
 * weight always come from the shared defaults. The previews render values from zero up to over a
 * billion meters to cover each formatting range.
 */
package ru.alneria.sdk.compose.search.controls

import androidx.compose.runtime.currentComposer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import ru.alneria.sdk.Meter
import ru.alneria.sdk.metersToUiString

@UiComposable
@Composable
public fun SearchDistanceComposable(
    distanceMeters: Meter,
    colors: SearchDistanceComposableColors = SearchDistanceComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    // Fonts are not a parameter, so callers can change only the color.
    val fonts = SearchDistanceComposableDefaults.INSTANCE.fonts
    val context = LocalContext.current
    // The Float is truncated toward zero before formatting, so Meter(3.5F) is passed on as 3 and
    // Meter(1999F) as 1999.
    Text(
        text = metersToUiString(distanceMeters.value.toInt(), context),
        color = colors.distanceColor,
        fontSize = fonts.distanceFont.fontSize,
        fontWeight = fonts.distanceFont.fontWeight,
    )
}

@UiComposable
@Composable
@Preview
private fun SearchDistanceZeroPreview() {
    SearchDistanceComposable(Meter(0F))
}

@UiComposable
@Composable
@Preview
private fun SearchDistanceMeterPreview() {
    SearchDistanceComposable(Meter(3.5F))
}

@UiComposable
@Composable
@Preview
private fun SearchDistanceDecaPreview() {
    SearchDistanceComposable(Meter(35F))
}

@UiComposable
@Composable
@Preview
private fun SearchDistanceHectoPreview() {
    SearchDistanceComposable(Meter(295F))
}

@UiComposable
@Composable
@Preview
private fun SearchDistanceKiloPreview() {
    SearchDistanceComposable(Meter(1999F))
}

@UiComposable
@Composable
@Preview
private fun SearchDistanceMegaPreview() {
    SearchDistanceComposable(Meter(1123000F))
}

@UiComposable
@Composable
@Preview
private fun SearchDistanceGigaPreview() {
    SearchDistanceComposable(Meter(1123400000F))
}
