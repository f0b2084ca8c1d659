package ru.alneria.sdk.compose.map.controls.modern.mylocation;

import observable.ObservableValue;

/**
 * State is exposed as observables. The UI reacts to follow mode, availability and permission
 * changes without polling.
 */
public interface MyLocationViewModel {
    ObservableValue getFollowState();

    ObservableValue isEnabled();

    ObservableValue isPermissionRequired();

    void onCleared() throws Exception;

    void onClicked();
}
