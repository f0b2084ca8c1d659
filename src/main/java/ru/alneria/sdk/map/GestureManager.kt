package ru.alneria.sdk.map

import java.util.EnumSet
import ru.alneria.sdk.NativeObject

/**
 * Manager to configure map gestures
 */
class GestureManager(pointer: Long) : NativeObject(pointer) {
	/**
	 * Gets the manager with configuration for common gesture settings
	 */
	val commonSettings
		get() = _commonSettings()

	/**
	 * Each settings getter calls into native code on every read, and the result isn't cached here.
	 */
	private external fun _commonSettings(): CommonGestureSettings

	/**
	 * Gets the manager with configuration for rotation gesture settings
	 */
	val rotationSettings
		get() = _rotationSettings()

	private external fun _rotationSettings(): RotationGestureSettings

	/**
	 * Gets the manager with configuration for tilt gesture settings
	 */
	val tiltSettings
		get() = _tiltSettings()

	private external fun _tiltSettings(): TiltGestureSettings

	/**
	 * Gets the manager with configuration for scaling gesture settings
	 */
	val scalingSettings
		get() = _scalingSettings()

	private external fun _scalingSettings(): ScalingGestureSettings

	/**
	 * Gets the manager with configuration for multi touch gesture settings
	 */
	val multitouchShiftSettings
		get() = _multitouchShiftSettings()

	private external fun _multitouchShiftSettings(): MultiTouchGestureSettings

	/**
	 * Gets the collection of gestures available for user
	 */
	var enabledGestures
		get() = _enabledGestures()
		/**
		 * Sets the collection of gestures available for user
		 * @param value Gestures collection
		 */
		set(value)
			= _setEnabledGestures(value)

	/**
	 * Changing a returned EnumSet in place never calls the setter. Reassign enabledGestures to
	 * apply the change.
	 */
	private external fun _enabledGestures(): EnumSet<TransformGesture>
	/**
	 * Assigning enabledGestures passes the whole set in one call, while enableGesture and
	 * disableGesture change one gesture at a time.
	 */
	private external fun _setEnabledGestures(value: EnumSet<TransformGesture>)

	/**
	 * Disables input gesture
	 * @param gesture Gesture
	 */
	external fun disableGesture(gesture: TransformGesture)

	/**
	 * Enables input gesture
	 * @param gesture Gesture
	 */
	external fun enableGesture(gesture: TransformGesture)

	/**
	 * Checks if gesture is available
	 * @return Gesture availability status
	 */
	external fun gestureEnabled(gesture: TransformGesture): Boolean

	/**
	 * Defines mutually exclusive sets of gestures
	 * When user input starts, system builds candidate set of gestures that could apply.
	 * When user input change more than threshold, system checks if candidates set also contains
	 * all gestures (and subsets) from mutexList.
	 * If so, the system removes all gestures except that from mutexList.
	 * @param mutexList Mutually exclusive gestures list
	 */
	external fun setMutuallyExclusiveGestures(mutexList: List<EnumSet<TransformGesture>>)

	/**
	 * This empty companion lets callers declare extensions on GestureManager.Companion.
	 */
	companion object
}
