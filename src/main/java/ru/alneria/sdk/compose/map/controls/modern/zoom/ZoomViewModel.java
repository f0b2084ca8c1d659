package ru.alneria.sdk.compose.map.controls.modern.zoom;

import observable.ObservableValue;

/**
 * Each zoom button reports press and release separately. The enabled observables decide whether
 * each button can be used.
 */
public interface ZoomViewModel {
    ObservableValue isZoomInEnabled();

    ObservableValue isZoomOutEnabled();

    void onCleared();

    void onZoomInPressed();

    void onZoomInReleased();

    void onZoomOutPressed();

    void onZoomOutReleased();
}
