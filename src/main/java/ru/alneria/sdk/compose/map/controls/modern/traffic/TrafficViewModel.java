package ru.alneria.sdk.compose.map.controls.modern.traffic;

import observable.ObservableValue;

/**
 * Score and status are separate observables and may update independently.
 */
public interface TrafficViewModel {
    ObservableValue getScore();

    ObservableValue getStatus();

    void onCleared();

    void onClicked();
}
