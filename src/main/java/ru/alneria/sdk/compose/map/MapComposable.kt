package ru.alneria.sdk.compose.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.alneria.sdk.compose.map.internal.MapComposableImpl

/**
 * Composable function that displays a map view.
 */
@Composable
fun MapComposable(
    modifier: Modifier = Modifier,
    state: MapComposableState
) {
    // The state object is handed over as is, and the internal implementation does all rendering.
    MapComposableImpl(modifier, state)
}
