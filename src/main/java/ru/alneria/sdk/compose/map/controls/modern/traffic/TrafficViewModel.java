/*
 * Contract for the traffic control: observable integer score and control status, plus click and
 * clear events.
 */
package ru.alneria.sdk.compose.map.controls.modern.traffic;

import kotlinx.coroutines.flow.StateFlow;

public interface TrafficViewModel {
    StateFlow<Integer> getScore();

    StateFlow<ru.alneria.sdk.traffic.TrafficControlStatus> getStatus();

    void onCleared();

    void onClicked();
}
