/*
 * Exposes a MyLocationControlModel's channels as Kotlin StateFlows for a Compose my-location
 * control and routes its clicks. Construction builds the model, seeds each flow from its channel's
 * current value, then connects a listener so later updates overwrite it. The model and every
 * subscription are collected so onCleared can close them in reverse order.
 */
package ru.alneria.sdk.compose.map.controls.modern.mylocation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.alneria.sdk.compose.internal.setupBssEventsSourceFromSdkViaReflection
import ru.alneria.sdk.map.CameraFollowState
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MyLocationControlModel

internal class DefaultMyLocationViewModel(
    map: Map,
    private val onPermissionRequest: () -> Unit = {}
) : MyLocationViewModel {
    // Created once in init and closed last by onCleared, after all its channel subscriptions.
    private val model: MyLocationControlModel

    private val _isEnabled: MutableStateFlow<Boolean>
    override fun isEnabled(): StateFlow<Boolean> = _isEnabled.asStateFlow()

    private val _followState: MutableStateFlow<CameraFollowState>
    override fun getFollowState(): StateFlow<CameraFollowState> = _followState.asStateFlow()

    private val _isPermissionRequired: MutableStateFlow<Boolean>
    override fun isPermissionRequired(): StateFlow<Boolean> = _isPermissionRequired.asStateFlow()

    // Filled in creation order (model first, then each subscription), which onCleared depends on
    // to release the subscriptions before the model that owns the channels.
    private val closeables = mutableListOf<AutoCloseable>()

    init {
        // The BSS events source stays set up only while the model is being created.
        model = setupBssEventsSourceFromSdkViaReflection().use {
            MyLocationControlModel(map)
        }
        closeables.add(model)

        // Seeding from the channel's current value gives the flow a valid state before any update
        // arrives through the listener.
        _isEnabled = MutableStateFlow(model.isEnabledChannel.value)
        closeables.add(model.isEnabledChannel.connect { value -> _isEnabled.value = value })

        _followState = MutableStateFlow(model.followStateChannel.value)
        closeables.add(model.followStateChannel.connect { value -> _followState.value = value })

        _isPermissionRequired = MutableStateFlow(DefaultMyLocationViewModelKt.isPermissionRequired(model.locationQualityChannel.value))
        closeables.add(
            model.locationQualityChannel.connect { value ->
                _isPermissionRequired.value = DefaultMyLocationViewModelKt.isPermissionRequired(value)
            },
        )
    }

    override fun onCleared() {
        // Reversed order closes the three subscriptions before the model; clearing afterwards
        // means a second call closes nothing again.
        closeables.asReversed().forEach { it.close() }
        closeables.clear()
    }

    override fun onClicked() {
        // Clicks are ignored while disabled unless permission is required; when permission is
        // required the callback runs instead of the model's click handler.
        if (!_isEnabled.value && !_isPermissionRequired.value) {
            return
        }

        if (_isPermissionRequired.value) {
            onPermissionRequest()
        } else {
            model.onClicked()
        }
    }
}
