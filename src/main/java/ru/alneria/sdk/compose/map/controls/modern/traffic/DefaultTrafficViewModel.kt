package ru.alneria.sdk.compose.map.controls.modern.traffic

import q5.I_2
import q5.K_2
import q5.P_2
import q5.Y_2
import q5.a0_2
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.traffic.TrafficControlModel
import ru.alneria.sdk.traffic.TrafficControlStatus

internal class DefaultTrafficViewModel(
    map: Map,
) : TrafficViewModel {

    private val model = TrafficControlModel(map)
    private val closeables = mutableListOf<AutoCloseable>()
    /**
     * Seeded from the channel's current value, so score and status hold a state before the first
     * connect callback arrives.
     */
    private val _score: I_2<Int?> = P_2.b(model.stateChannel.value.score)
    override val score: Y_2<Int?> = K_2(_score)

    private val _status: I_2<TrafficControlStatus> = P_2.b(model.stateChannel.value.status)
    override val status: Y_2<TrafficControlStatus> = K_2(_status)

    init {
        closeables.add(model)
        closeables.add(model.stateChannel.connect { state ->
            (_score as a0_2<Int?>).i(state.score)
            (_status as a0_2<TrafficControlStatus>).i(state.status)
        })
    }

    override fun onCleared() {
        closeables.forEach { closeable ->
            closeable.close()
        }
        // Emptying the list means a repeated onCleared closes nothing twice.
        closeables.clear()
    }

    override fun onClicked() {
        model.onClicked()
    }

}
