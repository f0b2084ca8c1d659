/*
 * Hosts a map view inside Compose, or draws a placeholder in inspection mode. Otherwise the view
 * is built once per state, configured from the state's current values, wrapped, and passed to
 * AndroidView. The wrapper is kept in state.internalState until the view is released.
 */
package ru.alneria.sdk.compose.map.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import ru.alneria.sdk.compose.map.MapComposableState
import ru.alneria.sdk.map.Map

@Composable
internal fun MapComposableImpl(
    modifier: Modifier = Modifier,
    state: MapComposableState,
    hideCopyright: Boolean = false,
) {
    if (LocalInspectionMode.current) {
        MapComposablePlaceholder(modifier)
    } else {
        // Keying on state drops the remembered wrapper and view when a different state object is
        // passed, so one view never serves two states.
        key(state) {
            val context = LocalContext.current
            val wrapper = remember {
                val mapView: MapViewInternal
                val map: Map?
                if (state.map.value != null) {
                    // An existing map is reused, so its theme is applied afterwards through the
                    // wrapper.
                    map = state.map.value
                    mapView = MapViewInternal(context, checkNotNull(map), state.mapOptions)
                } else {
                    map = null

                    // With no map yet, the theme has to go into the options before construction,
                    // because updateTheme below runs only when a map exists.
                    state.mapOptions.theme = state.theme.value

                    mapView = MapViewInternal(context, state.mapOptions)
                    // Runs once the view is attached to a window and its map is ready, giving the
                    // new map to the state.
                    mapView.getMap {
                        state.setMap(it)
                    }
                }

                MapViewWrapper(mapView).apply {
                    if (map != null) {
                        updateTheme(state.theme.value)
                    }

                    updateCopyrightMargins(state.copyrightMargins.value)
                    updateCopyrightGravity(state.copyrightGravity.value)
                    updateCopyrightHidden(hideCopyright)
                    updateShowApiVersionInCopyrightView(state.showApiVersionInCopyright.value)
                    updateMaxFps(state.maxFps.value)
                    updatePowerSavingMaxFps(state.powerSavingMaxFps.value)
                    updateFpsCounterCallback(state.fpsCounterCallback)
                    updateTouchEventsObserver(state.touchEventsObserver)
                    updateObjectTappedCallback(state.objectTappedCallback)
                    updateObjectLongTouchCallback(state.objectLongTouchCallback)
                    state.copyrightUriOpener?.let { updateCopyrightUriOpener(it) }
                    // Publishing the wrapper lets the state push later changes to the live view;
                    // onRelease resets it to null.
                    state.internalState = this
                }
            }

            AndroidView(
                modifier = modifier,
                factory = { wrapper.mapView },
                onRelease = {
                    state.internalState = null
                    wrapper.clear()
                })
        }
    }
}
