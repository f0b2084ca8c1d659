/*
 * Exposes zoom-follow tuning for navigation as properties. Each getter and setter forwards to its
 * own native call on the object's handle, so no value is held on the Kotlin side and each read
 * returns whatever the native object currently holds. The values cover a distance gap before a
 * maneuver, several animation durations, and a speed threshold and acceleration for zooming in
 * before a maneuver. They also include two lists of speed ranges mapped to style zoom, one for
 * tracking and one for free roam.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RouteDistance

/**
 * The constructor is internal, so only code in this module can wrap a handle, and callers get
 * instances from the module rather than creating them.
 */
class ZoomFollowSettings internal constructor(handle: Long) : NativeObject(handle) {
    /**
     * An empty companion still lets companion extension functions be declared on
     * ZoomFollowSettings.
     */
    companion object

    /** Distance to maneuver to run zoom animation. */
    var distanceGapToManeuver: RouteDistance
        get() {
            // Every read crosses into native code, so callers that read a value repeatedly pay
            // that cost each time.
            return _getDistanceGapToManeuver()
        }
        set(value) {
            // The setter returns the Unit result of the native call and passes the value on
            // without any check here.
            return _setDistanceGapToManeuver(value)
        }

    /** Minimal duration of zoom animation. */
    var minAnimationDuration: Duration
        get() {
            // Like the other duration properties, this uses the SDK's Duration type rather than a
            // raw number.
            return _getMinAnimationDuration()
        }
        set(value) {
            return _setMinAnimationDuration(value)
        }

    /**
     * User speed threshold to run zoom in animation before maneuver.
     */
    var minSpeedToConsiderInZoomInBeforeManeuverAnimation: Double
        get() {
            return _getMinSpeedToConsiderInZoomInBeforeManeuverAnimation()
        }
        set(value) {
            return _setMinSpeedToConsiderInZoomInBeforeManeuverAnimation(value)
        }

    /**
     * Speed ranges to apply style zoom for free roam.
     */
    var speedRangeToStyleZoomFreeRoamSequence: List<SpeedRangeToStyleZoom>
        get() {
            return _getSpeedRangeToStyleZoomFreeRoamSequence()
        }
        set(value) {
            // Only whole-list assignment is exposed, so changing one range means building and
            // assigning a new list.
            return _setSpeedRangeToStyleZoomFreeRoamSequence(value)
        }

    /**
     * Speed ranges to apply style zoom for tracking.
     */
    var speedRangeToStyleZoomSequence: List<SpeedRangeToStyleZoom>
        get() {
            return _getSpeedRangeToStyleZoomSequence()
        }
        set(value) {
            return _setSpeedRangeToStyleZoomSequence(value)
        }

    /** Duration of style zoom animation between speed ranges. */
    var styleZoomSpeedRangesAnimationDuration: Duration
        get() {
            return _getStyleZoomSpeedRangesAnimationDuration()
        }
        set(value) {
            return _setStyleZoomSpeedRangesAnimationDuration(value)
        }

    /**
     * Acceleration factor for zoom in before maneuver animation.
     */
    var zoomInBeforeManeuverAnimationAcceleration: Double
        get() {
            return _getZoomInBeforeManeuverAnimationAcceleration()
        }
        set(value) {
            return _setZoomInBeforeManeuverAnimationAcceleration(value)
        }

    /**
     * Duration of zoom in before maneuver animation.
     */
    var zoomInBeforeManeuverAnimationDuration: Duration
        get() {
            return _getZoomInBeforeManeuverAnimationDuration()
        }
        set(value) {
            return _setZoomInBeforeManeuverAnimationDuration(value)
        }

    /** Duration of zoom out after maneuver animation. */
    var zoomOutAfterManeuverAnimationDuration: Duration
        get() {
            return _getZoomOutAfterManeuverAnimationDuration()
        }
        set(value) {
            return _setZoomOutAfterManeuverAnimationDuration(value)
        }

    /**
     * Changing a name or signature in these declarations can break their binding to the native
     * implementations.
     */
    private external fun _getDistanceGapToManeuver(): RouteDistance
    private external fun _setDistanceGapToManeuver(value: RouteDistance)
    private external fun _getMinAnimationDuration(): Duration
    private external fun _setMinAnimationDuration(value: Duration)
    private external fun _getMinSpeedToConsiderInZoomInBeforeManeuverAnimation(): Double
    private external fun _setMinSpeedToConsiderInZoomInBeforeManeuverAnimation(value: Double)
    private external fun _getSpeedRangeToStyleZoomFreeRoamSequence(): List<SpeedRangeToStyleZoom>
    private external fun _setSpeedRangeToStyleZoomFreeRoamSequence(value: List<SpeedRangeToStyleZoom>)
    private external fun _getSpeedRangeToStyleZoomSequence(): List<SpeedRangeToStyleZoom>
    private external fun _setSpeedRangeToStyleZoomSequence(value: List<SpeedRangeToStyleZoom>)
    private external fun _getStyleZoomSpeedRangesAnimationDuration(): Duration
    private external fun _setStyleZoomSpeedRangesAnimationDuration(value: Duration)
    private external fun _getZoomInBeforeManeuverAnimationAcceleration(): Double
    private external fun _setZoomInBeforeManeuverAnimationAcceleration(value: Double)
    private external fun _getZoomInBeforeManeuverAnimationDuration(): Duration
    private external fun _setZoomInBeforeManeuverAnimationDuration(value: Duration)
    private external fun _getZoomOutAfterManeuverAnimationDuration(): Duration
    private external fun _setZoomOutAfterManeuverAnimationDuration(value: Duration)
}
