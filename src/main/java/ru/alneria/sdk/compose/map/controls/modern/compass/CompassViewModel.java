/*
 * Contract for the compass control: observable bearing plus click and clear events.
 */
package ru.alneria.sdk.compose.map.controls.modern.compass;

import kotlinx.coroutines.flow.StateFlow;

public interface CompassViewModel {
    StateFlow<Double> getBearing();

    void onCleared();

    void onClicked();
}
