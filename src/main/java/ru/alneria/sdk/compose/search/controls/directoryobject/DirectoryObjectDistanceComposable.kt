/*
 * Shows the distance to a directory object by reading the nullable distance from the view model
 * and, when it is present, passing it with a color set to the shared search distance component
 * through a private wrapper. The previews call that wrapper directly with fixed Meter values from
 * 0 to 1123400000, so the output for very different sizes can be checked without a view model.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.alneria.sdk.Meter
import ru.alneria.sdk.compose.search.controls.SearchDistanceComposable
import ru.alneria.sdk.compose.search.controls.SearchDistanceComposableColors
import ru.alneria.sdk.compose.search.controls.SearchDistanceComposableDefaults
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel

/**
 * Отображение расстояния до объекта из [viewModel]. Если расстояние неизвестно, ничего не отображается.
 *
 * @param viewModel Вью модель для этого компонента
 * @param colors Набор цветов для стилизации
 */
@Composable
fun DirectoryObjectDistanceComposable(
    viewModel: DirectoryObjectViewModel,
    colors: SearchDistanceComposableColors = SearchDistanceComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    // A null distance returns before any UI is emitted, so the component takes no space in its
    // parent. A value such as Meter(35f) is passed on unchanged.
    val distance = viewModel.distance ?: return

    DirectoryObjectDistance(distance, colors)
}

/**
 * The default colors are repeated here so that the previews can pass only a meter.
 */
@Composable
private fun DirectoryObjectDistance(meter: Meter, colors: SearchDistanceComposableColors = SearchDistanceComposableDefaults.INSTANCE.colors(currentComposer, 0)) {
    SearchDistanceComposable(meter, colors)
}

@Composable
@Preview
private fun DirectoryObjectDistanceZeroPreview() {
    // Zero is a real, non-null distance, so it still renders, unlike a null distance in the public
    // composable.
    val distance = Meter(0f)
    DirectoryObjectDistance(distance)
}

@Composable
@Preview
private fun DirectoryObjectDistanceMeterPreview() {
    val distance = Meter(3.5f)
    DirectoryObjectDistance(distance)
}

@Composable
@Preview
private fun DirectoryObjectDistanceDecaPreview() {
    val distance = Meter(35f)
    DirectoryObjectDistance(distance)
}

@Composable
@Preview
private fun DirectoryObjectDistanceHectoPreview() {
    val distance = Meter(295f)
    DirectoryObjectDistance(distance)
}

@Composable
@Preview
private fun DirectoryObjectDistanceKiloPreview() {
    val distance = Meter(1999f)
    DirectoryObjectDistance(distance)
}

@Composable
@Preview
private fun DirectoryObjectDistanceMegaPreview() {
    val distance = Meter(1123000f)
    DirectoryObjectDistance(distance)
}

@Composable
@Preview
private fun DirectoryObjectDistanceGigaPreview() {
    val distance = Meter(1123400000f)
    DirectoryObjectDistance(distance)
}
