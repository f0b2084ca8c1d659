/*
 * Wraps a TrafficControlModel built on the given map and mirrors its state channel's score and
 * status into read-only state flows for observers, forwarding clicks back to the model. Both flows
 * start from the channel's current value, and a listener connected at construction overwrites them
 * on each update.
 */
package ru.alneria.sdk.compose.map.controls.modern.traffic

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.traffic.TrafficControlModel
import ru.alneria.sdk.traffic.TrafficControlStatus

internal class DefaultTrafficViewModel(
    map: Map,
) : TrafficViewModel {

    private val model = TrafficControlModel(map)
    private val closeables = mutableListOf<AutoCloseable>()
    private val _score: MutableStateFlow<Int?> = MutableStateFlow(model.stateChannel.value.score)
    override fun getScore(): StateFlow<Int?> = _score.asStateFlow()

    private val _status: MutableStateFlow<TrafficControlStatus> = MutableStateFlow(model.stateChannel.value.status)
    override fun getStatus(): StateFlow<TrafficControlStatus> = _status.asStateFlow()

    init {
        closeables.add(model)
        closeables.add(model.stateChannel.connect { state ->
            _score.value = state.score
            _status.value = state.status
        })
    }

    override fun onCleared() {
        // Closing in reverse of registration ends the state subscription before the model it
        // listens to is closed.
        closeables.asReversed().forEach { closeable ->
            closeable.close()
        }
        closeables.clear()
    }

    override fun onClicked() {
        model.onClicked()
    }

}
