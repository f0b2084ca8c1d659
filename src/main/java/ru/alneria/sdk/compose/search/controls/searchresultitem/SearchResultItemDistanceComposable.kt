/*
 * Shows a search result item's distance as text by delegating to SearchDistanceComposable and
 * taking the text color from the item's color scheme. The public entry point reads the distance
 * from SearchResultItemState and draws nothing when it is absent. Previews render the private
 * helper with a range of fixed distances.
 */
package ru.alneria.sdk.compose.search.controls.searchresultitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.alneria.sdk.Meter
import ru.alneria.sdk.compose.search.controls.SearchDistanceComposable
import ru.alneria.sdk.compose.search.controls.SearchDistanceComposableColors
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemComposableColors
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemComposableDefaults
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemComposableIcons
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemState

@Composable
private fun SearchResultItemDistance(
    meter: Meter,
    icons: SearchResultItemComposableIcons = SearchResultItemComposableDefaults.icons,
    colors: SearchResultItemComposableColors = SearchResultItemComposableDefaults.colors(),
) {
    // Only the distance color is taken from the item colors, so changes to other fields of
    // SearchResultItemComposableColors do not affect this text.
    SearchDistanceComposable(
        distanceMeters = meter,
        colors = SearchDistanceComposableColors(
            distanceColor = colors.distanceTextColor,
        ),
    )
}

@Composable
public fun SearchResultItemDistanceComposable(
    state: SearchResultItemState,
    icons: SearchResultItemComposableIcons = SearchResultItemComposableDefaults.icons,
    colors: SearchResultItemComposableColors = SearchResultItemComposableDefaults.colors(),
) {
    // A null distance ends the composition here, so the item emits no distance element at all
    // rather than an empty one.
    val distance = state.distance ?: return
    SearchResultItemDistance(distance, icons, colors)
}

/**
 * Each preview passes one fixed Meter value and the default colors, showing the rendered text at
 * one scale: 0, 3.5, 35, 295 and 1999 meters.
 */
@Preview
@Composable
private fun SearchResultItemDistanceZeroPreview() {
    SearchResultItemDistance(
        Meter(0.0f),
    )
}

@Preview
@Composable
private fun SearchResultItemDistanceMeterPreview() {
    SearchResultItemDistance(
        Meter(3.50f),
    )
}

@Preview
@Composable
private fun SearchResultItemDistanceDecaPreview() {
    SearchResultItemDistance(
        Meter(35.0f),
    )
}

@Preview
@Composable
private fun SearchResultItemDistanceHectoPreview() {
    SearchResultItemDistance(
        Meter(295.0f),
    )
}

@Preview
@Composable
private fun SearchResultItemDistanceKiloPreview() {
    SearchResultItemDistance(
        Meter(1999.0f),
    )
}

@Preview
@Composable
private fun SearchResultItemDistanceMegaPreview() {
    SearchResultItemDistance(
        Meter(1_123_000.0f),
    )
}

@Preview
@Composable
private fun SearchResultItemDistanceGigaPreview() {
    // The largest preview value, 1_123_400_000 meters, shows the output at the upper end of the
    // range the previews cover.
    SearchResultItemDistance(
        Meter(1_123_400_000.0f),
    )
}
