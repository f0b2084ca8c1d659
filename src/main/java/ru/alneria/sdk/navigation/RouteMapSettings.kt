package ru.alneria.sdk.navigation

import java.util.EnumSet
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.RouteMapObjectDisplayFlag
import ru.alneria.sdk.map.RouteMapObjectPermanentDisplayFlag

/**
 * Settings of visible objects on map.
 */
@Suppress("invisible_member")
public class RouteMapSettings internal constructor(ptr: Long) : NativeObject(ptr) {
    public companion object

    /**
     * OnRoute flags for object, that drawn according to the flags on map.
     */
    public var onRouteDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>
        get() = this._onRouteDisplayFlags()
        set(value) {
            // Flags live on the native side. Only the setter writes them, so a changed set has to
            // be assigned back through this property to take effect.
            this._setOnRouteDisplayFlags(value)
        }

    /**
     * Native setter for the flags used while a route is active.
     */
    private external fun _setOnRouteDisplayFlags(value: EnumSet<RouteMapObjectDisplayFlag>)

    private external fun _onRouteDisplayFlags(): EnumSet<RouteMapObjectDisplayFlag>

    /**
     * OnRoute flags for object, that drawn according to the flags when zoom change on map.
     */
    public var onRoutePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>
        get() = this._onRoutePermanentDisplayFlags()
        set(value) {
            // Permanent flags are stored separately from onRouteDisplayFlags; setting one leaves
            // the other unchanged.
            this._setOnRoutePermanentDisplayFlags(value)
        }

    private external fun _setOnRoutePermanentDisplayFlags(value: EnumSet<RouteMapObjectPermanentDisplayFlag>)

    private external fun _onRoutePermanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>

    /**
     * FreeRoam flags for object, that drawn according to the flags on map.
     */
    public var freeRoamDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>
        get() = this._freeRoamDisplayFlags()
        set(value) {
            // Free-roam flags are stored separately from the on-route ones, so each mode keeps its
            // own set.
            this._setFreeRoamDisplayFlags(value)
        }

    private external fun _setFreeRoamDisplayFlags(value: EnumSet<RouteMapObjectDisplayFlag>)

    private external fun _freeRoamDisplayFlags(): EnumSet<RouteMapObjectDisplayFlag>

    /**
     * FreeRoam flags for object, that drawn according to the flags when zoom changed on map.
     */
    public var freeRoamPermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>
        get() = this._freeRoamPermanentDisplayFlags()
        set(value) {
            // The getter reads the current value back from native code on each access; nothing is
            // cached here.
            this._setFreeRoamPermanentDisplayFlags(value)
        }

    private external fun _setFreeRoamPermanentDisplayFlags(value: EnumSet<RouteMapObjectPermanentDisplayFlag>)

    private external fun _freeRoamPermanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>
}
