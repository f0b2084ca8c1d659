/*
 * Map control around an image button that puts the camera into position-following mode and fades
 * itself out while following. attachToMap wires the click handler and subscribes to camera
 * behaviour changes; the camera and every subscription go into closeables, so detachFromMap closes
 * them together. onControlClick uses isHideable and the follow-behaviour channel to choose between
 * full following and following with the map turned north.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.CameraBehaviour
import ru.alneria.sdk.map.CameraChangeReason
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.FollowBearing
import ru.alneria.sdk.map.FollowPosition
import ru.alneria.sdk.map.FollowStyleZoom
import ru.alneria.sdk.map.FollowTilt
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.RotateMapToNorthEvent
import ru.alneria.sdk.map.statefulChanges
import ru.alneria.sdk.ui.FadeAnimator

@Suppress("unused")
class FollowControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MapControl(context, attrs, defStyleAttr) {
    /**
     * Assigned in init from the first child of the inflated layout.
     */
    private val control: ImageButton

    /**
     * Null while detached; updateHideableBehavior then subscribes nothing.
     */
    private var attachedMap: Map? = null

    private val closeables = mutableListOf<AutoCloseable>()

    /**
     * Канал, в который пушится поведение камеры в режиме следования по позиции.
     */
    private val _followBehaviourChannel = MutableStatefulChannel(FOLLOW_BEHAVIOUR)
    internal val followBehaviourChannel: StatefulChannel<CameraBehaviour>
        get() = _followBehaviourChannel

    /**
     * Kept apart from the other closeables so the visibility subscription can be replaced on its
     * own.
     */
    private var cameraCloseable: AutoCloseable? = null

    /**
     *  Определяет, будет ли прятаться контрол, если камера находится в режиме Follow.
     *  Если true, контрол будет анимированно прятаться, если false - контрол всегда виден.
     */
    internal var isHideable: Boolean = true
        set(value) {
            // Re-subscribes before storing; the listener captures the argument, so the new value
            // applies at once.
            if (field != value) {
                updateHideableBehavior(value)
                field = value
            }
        }

    init {
        inflate(context, R.layout.dgis_navigator_follow_control, this)
        control = getChildAt(0) as ImageButton
        // Starts hidden at runtime but stays visible in the layout editor.
        if (control.isInEditMode.not()) {
            control.visibility = View.INVISIBLE
        }
    }

    override fun attachToMap(map: Map) {
        this.attachedMap = map
        val camera = map.camera

        control.setOnClickListener { view -> onControlClick(this, camera, map, view) }

        // The camera itself is closed on detach as well.
        closeables.add(camera)
        // Switching to following without bearing turns the map north.
        closeables.add(
            camera.statefulChanges(byReason = CameraChangeReason.BEHAVIOUR) { camera.behaviour }
                .connect { change ->
                    change.newBehaviour?.let { cameraBehaviour ->
                        if (cameraBehaviour == FOLLOW_BEHAVIOUR_WITHOUT_BEARING) {
                            map.processEvent(RotateMapToNorthEvent())
                        }
                    }
                })

        // Applies the visibility rule now that attachedMap is set.
        updateHideableBehavior(isHideable)
    }

    override fun detachFromMap(map: Map) {
        this.attachedMap = null

        control.setOnClickListener(null)

        closeables.forEach { it.close() }
        closeables.clear()
    }

    private fun updateHideableBehavior(changedHideable: Boolean) {
        // Removing the old subscription keeps a single visibility listener active.
        cameraCloseable?.close()
        cameraCloseable?.let { closeables.remove(it) }

        cameraCloseable = attachedMap?.camera
            ?.statefulChanges(byReason = CameraChangeReason.BEHAVIOUR) { attachedMap?.camera?.behaviour }
            ?.connect { change ->
                change ?: return@connect

                val cameraBehaviour = change.newBehaviour
                cameraBehaviour ?: return@connect

                val isFollowBehaviour = cameraBehaviour == FOLLOW_BEHAVIOUR

                // Hidden only when hideable and in full following;
                // FOLLOW_BEHAVIOUR_WITHOUT_BEARING keeps it shown.
                followFadeAnimator.setVisible(!changedHideable || !isFollowBehaviour)

                control.isActivated = isFollowBehaviour
            }
        cameraCloseable?.let { closeables.add(it) }
    }

    /**
     * True only for a FREE camera whose behaviour follows a position.
     */
    private fun isFollowPositionMode(state: CameraState, behaviour: CameraBehaviour): Boolean {
        return state == CameraState.FREE && behaviour.position != null
    }

    /**
     * Declared after init so control is already assigned when this initializer runs.
     */
    private val followFadeAnimator = FadeAnimator(control)
    private val fadeAnimator = FadeAnimator(control)

    companion object {
        internal val FOLLOW_BEHAVIOUR = CameraBehaviour(
            FollowPosition(
                bearing = FollowBearing.ON,
                zoom = FollowStyleZoom.ON,
            ),
            tilt = FollowTilt.ON,
        )
        // Like FOLLOW_BEHAVIOUR but without following bearing.
        internal val FOLLOW_BEHAVIOUR_WITHOUT_BEARING = CameraBehaviour(
            FollowPosition(
                bearing = FollowBearing.OFF,
                zoom = FollowStyleZoom.ON,
            ),
            tilt = FollowTilt.ON,
        )


        fun onControlClick(control: FollowControl, camera: Camera, map: Map, view: View) {
            val camerasBehaviour = camera.behaviour
            // True for a non-hideable control whose channel already holds the no-bearing variant.
            val stateDoesNotAllow = control.isHideable.not()
                    && control._followBehaviourChannel.value == FOLLOW_BEHAVIOUR_WITHOUT_BEARING

            // True unless the camera is FREE and following a position.
            val cameraBehaviourDoesNotAllow = !control.isFollowPositionMode(
                camera.state, camerasBehaviour.newBehaviour
            )
            // Example with isHideable false and the camera FREE and following a position: a press
            // pushes the no-bearing variant and turns north without changing camera behaviour, and
            // the next press sees that variant and restores FOLLOW_BEHAVIOUR. With isHideable
            // true, a press sets FOLLOW_BEHAVIOUR.
            when {
                stateDoesNotAllow || cameraBehaviourDoesNotAllow -> {
                    control._followBehaviourChannel.value = FOLLOW_BEHAVIOUR
                    camera.setBehaviour(FOLLOW_BEHAVIOUR)
                }
                !control.isHideable -> {
                    control._followBehaviourChannel.value = FOLLOW_BEHAVIOUR_WITHOUT_BEARING
                    map.processEvent(RotateMapToNorthEvent())
                }
                else -> camera.setBehaviour(FOLLOW_BEHAVIOUR)
            }
        }
    }
}
