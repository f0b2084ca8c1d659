package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.RouteMapObject

/**
 * Object that allows to configure a common look of route objects on map.
 */
@Suppress("invisible_member")
public class RouteMapObjectsProvider internal constructor(ptr: Long) : NativeObject(ptr) {
    public companion object

    /**
     * Give snapshot of the route map objects on map.
     */
    public val objects: List<RouteMapObject>
        get() = this._objects()

    /**
     * Each read of objects calls native code again; no snapshot is cached on this side.
     */
    private external fun _objects(): List<RouteMapObject>

    /**
     * Channel that send snapshot of route map objects on each change.
     */
    public val objectsChannel: StatefulChannel<List<RouteMapObject>>
        get() = this._objectsChannel()

    /**
     * Every access to objectsChannel goes to native code; the channel is not stored in this
     * object.
     */
    private external fun _objectsChannel(): StatefulChannel<List<RouteMapObject>>
}
