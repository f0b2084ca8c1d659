// Stand-in for the map SDK's camera classes that are not in the tree: BaseCamera and Camera (handles to the
// engine's camera; their functions stay external and the engine stand-in answers them), Zoom, Tilt,
// CameraAnimationType, the follow modes of CameraBehaviour and CameraMoveController.
package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect

/** Zoom level of the map: at zoom z the world is 256 * 2^z logical pixels wide. */
data class Zoom(val value: Float = 0f)

/** Tilt of the camera from the vertical, in degrees. */
data class Tilt(val value: Float = 0f)

enum class CameraAnimationType { LINEAR }

/** The camera of a map: what part of the world the map view shows. */
open class BaseCamera(handle: Long) : NativeObject(handle) {
    val position: CameraPosition
        get() = _position()

    /** Size of the map view, in physical pixels. */
    var size: ScreenSize
        get() = _size()
        set(value) = _setSize(value)

    val devicePpi: DevicePpi
        get() = _devicePpi()

    val state: CameraState
        get() = _state()

    /** Sends the reasons of each change of the camera. */
    val changed: Channel<CameraChange>
        get() = _changed()

    /** Changes made inside the transaction are sent to [changed] once it is closed. */
    external fun startTransaction(): CameraTransactionGuard

    private external fun _position(): CameraPosition
    private external fun _size(): ScreenSize
    private external fun _setSize(size: ScreenSize)
    private external fun _devicePpi(): DevicePpi
    private external fun _state(): CameraState
    private external fun _changed(): Channel<CameraChange>
}

class Camera(handle: Long) : BaseCamera(handle) {
    val behaviour: CameraBehaviourChange
        get() = _behaviour()

    /** Where on the view the camera's point is, as fractions of its width and height. */
    var positionPoint: CameraPositionPoint
        get() = _positionPoint()
        set(value) = _setPositionPoint(value)

    /** Moves the camera at once to [point] with [zoom], keeping the tilt or bearing given as null. */
    external fun move(point: GeoPoint, zoom: Zoom, tilt: Tilt?, bearing: Bearing?)

    /** Changes the parts of the position that [change] gives. */
    external fun changePosition(change: CameraPositionChange)

    external fun setBehaviour(behaviour: CameraBehaviour)

    /** Moves the camera to [position]; the engine clamps it to the viewport restriction. */
    external fun move(position: CameraPosition, time: Duration, animationType: CameraAnimationType)

    /** The camera's point is kept inside [rect]; null lifts the restriction. */
    external fun setViewportRestriction(rect: GeoRect?)

    private external fun _behaviour(): CameraBehaviourChange
    private external fun _positionPoint(): CameraPositionPoint
    private external fun _setPositionPoint(point: CameraPositionPoint)
}

/** How the camera follows the position source. */
data class FollowPosition(val bearing: FollowBearing, val zoom: FollowStyleZoom)

enum class FollowBearing { ON, OFF }

enum class FollowStyleZoom { ON }

enum class FollowTilt { ON, OFF }

enum class CameraBehaviourChangeReason { APPLICATION }

/** Follow mode that the my-location control shows. */
enum class CameraFollowState { OFF, FOLLOW_POSITION, FOLLOW_DIRECTION }

/** Moves the camera over time, for CameraMoveControllerImpl. */
interface CameraMoveController {
    fun position(time: Duration): CameraPosition

    fun animationTime(): Duration
}

/** Lowest and highest zoom a camera may take. */
class CameraZoomRestrictions

/** Moves the camera after a source, such as the user's position. */
class FollowController(handle: Long) : NativeObject(handle)
