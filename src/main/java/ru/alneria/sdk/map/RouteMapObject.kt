/*
 * Represents one route drawn on the map as a native object addressed by a Long handle, built
 * either from an existing handle or from a TrafficRoute, an active flag, an index and display
 * settings. Most state values are exposed twice: as a property that reads or writes the native
 * value on each access, and as a StatefulChannel of the same type. Writes go through private
 * native setters. route and routeIndex have neither a setter nor a channel, while calloutPosition
 * and roadEventObjects are read-only but still have channels.
 */
package ru.alneria.sdk.map

import java.util.EnumSet

import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.routing.RoadEventMapObjectRouteAttribute
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteIndex
import ru.alneria.sdk.routing.TrafficRoute

public class RouteMapObject : MapObject {
    /**
     * Adopts an existing native handle without creating a new object.
     */
    public constructor(ptr: Long) : super(ptr)

    /**
     * Creates a native route object; the optional flag sets default to null and the label mode to
     * ABSOLUTE_VALUES. Arguments reach _constructor by position, so trafficRoute lands in its
     * route parameter and the two lists must keep the same order.
     */
    public constructor(
            trafficRoute: TrafficRoute, 
            active: Boolean, 
            index: RouteIndex, 
            displayFlags: EnumSet<RouteMapObjectDisplayFlag>? = null, 
            calloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>? = null, 
            calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode = RouteMapObjectCalloutLabelDisplayMode.ABSOLUTE_VALUES, 
            permanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>? = null
    ) : super(
        _constructor(
            trafficRoute,
            active,
            index,
            displayFlags,
            calloutLabelFlags,
            calloutLabelDisplayMode,
            permanentDisplayFlags
        )
    )

    /**
     * Private native bridge: each value has a plain getter and a Channel getter of the same type,
     * and the writable values add a setter.
     */
    private external fun _calloutLabelDisplayMode(): RouteMapObjectCalloutLabelDisplayMode
    private external fun _calloutLabelDisplayModeChannel(): StatefulChannel<RouteMapObjectCalloutLabelDisplayMode>
    private external fun _calloutLabelFlags(): EnumSet<RouteMapObjectCalloutLabelFlag>
    private external fun _calloutLabelFlagsChannel(): StatefulChannel<EnumSet<RouteMapObjectCalloutLabelFlag>>
    private external fun _calloutPosition(): List<CalloutMapPosition>
    private external fun _calloutPositionChannel(): StatefulChannel<List<CalloutMapPosition>>
    private external fun _displayFlags(): EnumSet<RouteMapObjectDisplayFlag>
    private external fun _displayFlagsChannel(): StatefulChannel<EnumSet<RouteMapObjectDisplayFlag>>
    private external fun _isActive(): Boolean
    private external fun _isActiveChannel(): StatefulChannel<Boolean>
    private external fun _passedDistance(): RouteDistance
    private external fun _passedDistanceChannel(): StatefulChannel<RouteDistance>
    private external fun _passedDistanceVisualization(): RouteMapObjectPassedDistanceVisualization
    private external fun _passedDistanceVisualizationChannel(): StatefulChannel<RouteMapObjectPassedDistanceVisualization>
    private external fun _permanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>
    private external fun _permanentDisplayFlagsChannel(): StatefulChannel<EnumSet<RouteMapObjectPermanentDisplayFlag>>
    private external fun _roadEventObjects(): RoadEventMapObjectRouteAttribute
    private external fun _roadEventObjectsChannel(): StatefulChannel<RoadEventMapObjectRouteAttribute>
    private external fun _route(): TrafficRoute
    private external fun _routeIndex(): RouteIndex
    private external fun _setActive(value: Boolean)
    private external fun _setCalloutLabelDisplayMode(value: RouteMapObjectCalloutLabelDisplayMode)
    /**
     * The flag setters take nullable sets, even though the matching getters and channels are typed
     * non-null.
     */
    private external fun _setCalloutLabelFlags(value: EnumSet<RouteMapObjectCalloutLabelFlag>?)
    private external fun _setDisplayFlags(value: EnumSet<RouteMapObjectDisplayFlag>?)
    private external fun _setPassedDistance(value: RouteDistance)
    private external fun _setPassedDistanceVisualization(value: RouteMapObjectPassedDistanceVisualization)
    private external fun _setPermanentDisplayFlags(value: EnumSet<RouteMapObjectPermanentDisplayFlag>?)

    /**
     * No property here has a backing field, so every read and write crosses into native code, and
     * two reads of the same property can differ if the native state changed between them.
     */
    public var calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode
        get() = this._calloutLabelDisplayMode()
        set(value) { this._setCalloutLabelDisplayMode( value = value ) }
    public val calloutLabelDisplayModeChannel: StatefulChannel<RouteMapObjectCalloutLabelDisplayMode>
        get() = this._calloutLabelDisplayModeChannel()
    public var calloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?
        get() = this._calloutLabelFlags()
        set(value) { this._setCalloutLabelFlags( value = value ) }
    public val calloutLabelFlagsChannel: StatefulChannel<EnumSet<RouteMapObjectCalloutLabelFlag>>
        get() = this._calloutLabelFlagsChannel()
    /**
     * Read-only list of callout positions with no setter; the channel below exposes the same list
     * as a StatefulChannel.
     */
    public val calloutPosition: List<CalloutMapPosition>
        get() = this._calloutPosition()
    public val calloutPositionChannel: StatefulChannel<List<CalloutMapPosition>>
        get() = this._calloutPositionChannel()
    public var displayFlags: EnumSet<RouteMapObjectDisplayFlag>?
        get() = this._displayFlags()
        set(value) { this._setDisplayFlags( value = value ) }
    public val displayFlagsChannel: StatefulChannel<EnumSet<RouteMapObjectDisplayFlag>>
        get() = this._displayFlagsChannel()
    /**
     * Set independently of passedDistanceVisualization; each of the two has its own setter and
     * channel.
     */
    public var passedDistance: RouteDistance
        get() = this._passedDistance()
        set(value) { this._setPassedDistance( value = value ) }
    public val passedDistanceChannel: StatefulChannel<RouteDistance>
        get() = this._passedDistanceChannel()
    public var passedDistanceVisualization: RouteMapObjectPassedDistanceVisualization
        get() = this._passedDistanceVisualization()
        set(value) { this._setPassedDistanceVisualization( value = value ) }
    public val passedDistanceVisualizationChannel: StatefulChannel<RouteMapObjectPassedDistanceVisualization>
        get() = this._passedDistanceVisualizationChannel()
    public var permanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        get() = this._permanentDisplayFlags()
        set(value) { this._setPermanentDisplayFlags( value = value ) }
    public val permanentDisplayFlagsChannel: StatefulChannel<EnumSet<RouteMapObjectPermanentDisplayFlag>>
        get() = this._permanentDisplayFlagsChannel()
    /**
     * Read-only: both the value and its channel come from native code, and no Kotlin setter
     * exists.
     */
    public val roadEventObjects: RoadEventMapObjectRouteAttribute
        get() = this._roadEventObjects()
    public val roadEventObjectsChannel: StatefulChannel<RoadEventMapObjectRouteAttribute>
        get() = this._roadEventObjectsChannel()
    public val route: TrafficRoute
        get() = this._route()
    public val routeIndex: RouteIndex
        get() = this._routeIndex()
    /**
     * Exposed as isActive but backed by _isActive and _setActive; the constructor also takes an
     * active argument that goes to _constructor.
     */
    public var isActive: Boolean
    get() = this._isActive()
    set(value) { this._setActive( value = value ) }

    public val isActiveChannel: StatefulChannel<Boolean>
        get() = this._isActiveChannel()
    

    
    companion object {
        // Returns the handle of the new native object, which the secondary constructor passes on
        // to MapObject.
        @JvmStatic
        private external fun _constructor(
            route: TrafficRoute,
            active: Boolean,
            index: RouteIndex,
            displayFlags: EnumSet<RouteMapObjectDisplayFlag>?,
            calloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?,
            calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode,
            permanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        ): Long

    }
}
