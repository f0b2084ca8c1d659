/*
 * Contract for the indoor control: observable indoor state, per-level marking, level selection and
 * clearing.
 */
package ru.alneria.sdk.compose.map.controls.modern.indoor;

import kotlinx.coroutines.flow.StateFlow;

public interface IndoorViewModel {
    StateFlow<IndoorState> getIndoorState();

    boolean isLevelMarked(int level);

    void onCleared() throws Exception;

    /**
     * The boxed Integer parameter lets a caller pass null.
     */
    void selectLevel(Integer level);
}
