/*
 * Exposes a map source that draws the routes of a RouteEditor through a native object addressed by
 * a Long handle. Construction either adopts an existing handle or asks the static native
 * _constructor to build one from a context, the editor and the display settings, then hands that
 * handle to Source. Every public property forwards to a private external getter or setter on each
 * access, so nothing is held on the Kotlin side. Flag sets come in active and inactive pairs, and
 * the three public external set calls act on the native object directly.
 */
package ru.alneria.sdk.map

import java.util.EnumSet

import ru.alneria.sdk.Context
import ru.alneria.sdk.routing.RouteEditor

public class RouteEditorSource : Source {
    /**
     * Adopts a handle that already exists natively; no new native object is created here.
     */
    public constructor(ptr: Long) : super(ptr)

   /**
    * Builds a new native source: every flag set defaults to null and the label mode to
    * ABSOLUTE_VALUES. The arguments reach _constructor by position, so their order here must stay
    * aligned with its parameter list.
    */
   public constructor(
        context: Context,
        routeEditor: RouteEditor,
        activeDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>? = null,
        inactiveDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>? = null,
        activeCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>? = null,
        inactiveCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>? = null,
        calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode =
            RouteMapObjectCalloutLabelDisplayMode.ABSOLUTE_VALUES,
        activePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>? = null,
        inactivePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>? = null,
    ) : super(
        _constructor(
            context,
            routeEditor,
            activeDisplayFlags,
            inactiveDisplayFlags,
            activeCalloutLabelFlags,
            inactiveCalloutLabelFlags,
            calloutLabelDisplayMode,
            activePermanentDisplayFlags,
            inactivePermanentDisplayFlags
        )
    )

    /**
     * Native accessors behind the public properties below: the getters are declared to return
     * non-null sets, while the setters accept null.
     */
    private external fun _activeCalloutLabelFlags(): EnumSet<RouteMapObjectCalloutLabelFlag>
    private external fun _activeDisplayFlags(): EnumSet<RouteMapObjectDisplayFlag>
    private external fun _activePermanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>
    private external fun _calloutLabelDisplayMode(): RouteMapObjectCalloutLabelDisplayMode
    private external fun _inactiveCalloutLabelFlags(): EnumSet<RouteMapObjectCalloutLabelFlag>
    private external fun _inactiveDisplayFlags(): EnumSet<RouteMapObjectDisplayFlag>
    private external fun _inactivePermanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>
    private external fun _objects(): List<RouteMapObject>
    private external fun _routeSourceSettings(): RouteSourceSettings
    private external fun _setActiveCalloutLabelFlags(value: EnumSet<RouteMapObjectCalloutLabelFlag>?)
    private external fun _setActiveDisplayFlags(value: EnumSet<RouteMapObjectDisplayFlag>?)
    private external fun _setActivePermanentDisplayFlags(value: EnumSet<RouteMapObjectPermanentDisplayFlag>?)
    private external fun _setCalloutLabelDisplayMode(value: RouteMapObjectCalloutLabelDisplayMode)
    private external fun _setInactiveCalloutLabelFlags(value: EnumSet<RouteMapObjectCalloutLabelFlag>?)
    private external fun _setInactiveDisplayFlags(value: EnumSet<RouteMapObjectDisplayFlag>?)
    private external fun _setInactivePermanentDisplayFlags(value: EnumSet<RouteMapObjectPermanentDisplayFlag>?)

    /**
     * Each flag property can be written as null, which passes straight to the native setter, but
     * its getter returns the set the native side reports, typed non-null.
     */
    public var activeCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?
        get() = this._activeCalloutLabelFlags()
        set(value) { this._setActiveCalloutLabelFlags( value = value ) }
    public var activeDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?
        get() = this._activeDisplayFlags()
        set(value) { this._setActiveDisplayFlags( value = value ) }
    public var activePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        get() = this._activePermanentDisplayFlags()
        set(value) { this._setActivePermanentDisplayFlags( value = value ) }
    /**
     * Selects ABSOLUTE_VALUES or RELATIVE_TO_ACTIVE_ROUTE_VALUES for callout labels; unlike the
     * flag sets, this value cannot be null.
     */
    public var calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode
        get() = this._calloutLabelDisplayMode()
        set(value) { this._setCalloutLabelDisplayMode( value = value ) }
    public var inactiveCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?
        get() = this._inactiveCalloutLabelFlags()
        set(value) { this._setInactiveCalloutLabelFlags( value = value ) }
    public var inactiveDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?
        get() = this._inactiveDisplayFlags()
        set(value) { this._setInactiveDisplayFlags( value = value ) }
    public var inactivePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        get() = this._inactivePermanentDisplayFlags()
        set(value) { this._setInactivePermanentDisplayFlags( value = value ) }
    /**
     * Fetched from native code on every access, so each read of this property is a separate native
     * call.
     */
    public val objects: List<RouteMapObject>
        get() = this._objects()
    public val routeSourceSettings: RouteSourceSettings
        get() = this._routeSourceSettings()

    /**
     * These three have no getters in this class, so their current state is known only by tracking
     * what was last passed in.
     */
    public external fun setPassedDistanceVisualization(value: RouteMapObjectPassedDistanceVisualization)
    public external fun setRoutesVisible(visible: Boolean)
    public external fun setShowOnlyActiveRoute(visible: Boolean)
    

    
    companion object {
        // @JvmStatic places the native entry point on the class itself; the Long it returns is the
        // handle the secondary constructor passes to Source.
        @JvmStatic
        private external fun _constructor(
            context: Context,
            routeEditor: RouteEditor,
            activeDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?,
            inactiveDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?,
            activeCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?,
            inactiveCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?,
            calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode,
            activePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?,
            inactivePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        ): Long
    }
}
