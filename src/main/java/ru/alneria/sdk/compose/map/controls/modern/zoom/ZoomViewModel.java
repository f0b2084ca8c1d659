/*
 * Contract for the zoom control: separate enabled flags for zoom in and out, plus press and
 * release events for each button, and clearing.
 */
package ru.alneria.sdk.compose.map.controls.modern.zoom;

import kotlinx.coroutines.flow.StateFlow;

public interface ZoomViewModel {
    StateFlow<Boolean> isZoomInEnabled();

    StateFlow<Boolean> isZoomOutEnabled();

    void onCleared();

    void onZoomInPressed();

    void onZoomInReleased();

    void onZoomOutPressed();

    void onZoomOutReleased();
}
