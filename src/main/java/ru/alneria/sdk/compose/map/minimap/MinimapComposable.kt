package ru.alneria.sdk.compose.map.minimap

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.alneria.sdk.compose.map.MapComposableState
import ru.alneria.sdk.compose.map.internal.MapComposableImpl
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapTheme
import ru.alneria.sdk.map.Opacity

/**
 * Minimap Composable
 * @param viewModel view model containing MapComposableState with map entity
 * @param size size of minimap
 * @param opacity opacity of minimap, 0.0 - transparent, 1.0 - opaque
 * @see MinimapViewModel
 */
@Composable
fun MinimapComposable(
    viewModel: MinimapViewModel,
    size: Dp,
    opacity: Opacity
) {
    // The effect restarts when viewModel or its mapState changes. Each map the state emits is
    // passed to onMapReady, and collection is cancelled when this leaves composition.
    LaunchedEffect(viewModel, viewModel.mapState) {
        viewModel.mapState.map
            .collect {
                viewModel.onMapReady(it)
            }
    }

    Minimap(viewModel.mapState, size, opacity)
}

/**
 * Minimap Composable
 *
 * @param mapState map state containing map entity
 * @param size size of minimap
 * @param opacity opacity of minimap
 * @see ru.alneria.sdk.map.Map
 * @see ru.alneria.sdk.compose.map.MapComposableState
 */
@Composable
private fun Minimap(
    mapState: MapComposableState,
    size: Dp,
    opacity: Opacity
) {
    // sizeIn comes before size, so it caps the result: a size of 400.dp gives a 300x300 dp square,
    // while 160.dp stays 160.dp. Clipping makes the minimap round. Opacity is clamped, so 1.5
    // draws as 1.0 and -0.2 as 0.0.
    MapComposableImpl(
        modifier = Modifier
            .sizeIn(maxWidth = 300.dp, maxHeight = 300.dp)
            .size(size)
            .clip(CircleShape)
            .graphicsLayer {
                // coerce opacity to [0, 1] range
                alpha = opacity.value.coerceIn(0.0f, 1.0f)
            },
        state = mapState,
    )
}

/**
 * Minimap Composable Preview
 * Day theme of minimap.
 */
@Preview(name = "Minimap day")
@Composable
private fun MinimapDayPreview() {
    Minimap(
        mapState = stateWithTheme(MapTheme.defaultTheme),
        size = 160.dp,
        opacity = Opacity(1.0F),
    )
}

/**
 * Minimap Composable Preview
 * Night theme of minimap.
 */
@Preview(name = "Minimap night")
@Composable
private fun MinimapNightPreview() {
    Minimap(
        mapState = stateWithTheme(MapTheme.defaultDarkTheme),
        size = 160.dp,
        opacity = Opacity(1.0F),
    )
}

/**
 * MapComposableState with given map theme.
 * @param theme Map theme
 * @see MapComposableState
 * @see ru.alneria.sdk.map.MapTheme
 */
private fun stateWithTheme(theme: MapTheme): MapComposableState =
    MapComposableState(MapOptions()).apply {
        // The theme is set on the state before composition, so each preview renders with the
        // requested theme.
        setTheme(theme)
    }
