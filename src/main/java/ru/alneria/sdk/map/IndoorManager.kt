/*
 * Exposes a map's indoor state through a native object: it sets the indoor state, reads the
 * focused building or follows it on a channel. IndoorControl closes it on detach.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class IndoorManager: NativeObject {
    constructor(handle: Long) : super (handle)

    external fun setIndoorState(indoorManagerState: IndoorManagerState)

    val focusedBuildingChannel: StatefulChannel<IndoorBuilding>
        get() = _focusedBuildingChannel()

    private external fun _focusedBuildingChannel(): StatefulChannel<IndoorBuilding>

    val focusedBuilding: IndoorBuilding?
        get() = _focusedBuilding()

    private external fun _focusedBuilding(): IndoorBuilding?

    companion object {
    }
}
