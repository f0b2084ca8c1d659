/*
 * Contract for the my-location control: observable follow state, enabled and permission-required
 * flags, plus click and clear events.
 */
package ru.alneria.sdk.compose.map.controls.modern.mylocation;

import kotlinx.coroutines.flow.StateFlow;

public interface MyLocationViewModel {
    StateFlow<ru.alneria.sdk.map.CameraFollowState> getFollowState();

    StateFlow<Boolean> isEnabled();

    StateFlow<Boolean> isPermissionRequired();

    /**
     * Declares a checked exception, so callers must handle or declare it.
     */
    void onCleared() throws Exception;

    void onClicked();
}
