package ru.alneria.sdk.compose.map.controls.modern.compass;

import observable.ObservableValue;

/**
 * The bearing is exposed as an observable so the compass can follow it without polling.
 */
public interface CompassViewModel {
    ObservableValue getBearing();

    /**
     * Called once the owning control no longer needs the model.
     */
    void onCleared();

    void onClicked();
}
