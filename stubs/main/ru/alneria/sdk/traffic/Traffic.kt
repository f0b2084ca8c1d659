// Stand-in for the map SDK's traffic package (not in the tree): the model of the traffic control of a map
// (a handle to the engine's control, its functions external) and its states.
package ru.alneria.sdk.traffic

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Map

enum class TrafficControlStatus { ENABLED, DISABLED, LOADING, HIDDEN }

/** What the traffic control shows: the traffic score of the visible area and whether traffic is on. */
data class TrafficControlState(val score: Int?, val status: TrafficControlStatus)

class TrafficControlModel(handle: Long) : NativeObject(handle) {
    constructor(map: Map) : this(_constructor(map))

    val stateChannel: StatefulChannel<TrafficControlState>
        get() = _stateChannel()

    /** Turns traffic on or off. */
    external fun onClicked()

    private external fun _stateChannel(): StatefulChannel<TrafficControlState>

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
