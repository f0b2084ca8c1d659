/*
 * Provides the navigator's map control overlay. It fades its buttons out after a period of
 * inactivity and shows only as many optional buttons as the view height allows. Touches and a busy
 * camera show the overlay. A delayed hide posted on a main-looper handler is cancelled or
 * restarted by each of those events. Every visibility change is published through a stateful
 * channel for observers. attachToMap stores the map and collects the camera and its state
 * subscription, and detachFromMap closes them and clears the list.
 */
package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.CameraChangeReason
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.statefulChanges
import ru.alneria.sdk.ui.FadeAnimator

/**
 * Map's controls for navigator
 */
internal class MapControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapControl(context, attrs, defStyleAttr) {

    private var map: Map? = null
    /**
     * Holds resources acquired in attachToMap; detachFromMap releases each one and empties the
     * list, so a later attach starts fresh.
     */
    private val closeables = mutableListOf<AutoCloseable>()
    /**
     * Bound to the main looper so the delayed hide runs on the UI thread, where the views are
     * animated.
     */
    private val hideHandler = Handler(Looper.getMainLooper())

    /**
     * Starts as true until the first setVisible call replaces it.
     */
    private val _visibilityChannel = MutableStatefulChannel(true)
    /**
     * Read-only view of the same channel, handed to outside observers.
     */
    val visibilityChannel = _visibilityChannel as StatefulChannel<Boolean>

    private val addEventButton: View
    private val fadeAnimator: FadeAnimator

    private val trafficAndParkingControl: View

    private val hideableControls: List<View>
    private val unhideableControls: List<View>

    /**
     * The setter ignores repeated values, so the layout pass reruns only when the flag actually
     * changes; the traffic flag below works the same way.
     */
    var isAddRoadEventButtonVisible: Boolean = false
        set(value) {
            if (field == value) return
            field  = value
            updateControlsVisibility()
        }

    var isTrafficAndParkingControlHidden: Boolean = false
        set(value) {
            if (field == value) return
            field  = value
            updateControlsVisibility()
        }

    init {
        inflate(context, R.layout.dgis_navigator_map_controls, this)
        addEventButton = findViewById(R.id.dgisNavigatorAddEventButton)
        // Fades the first child added by the inflation above, not this view itself.
        fadeAnimator = FadeAnimator(getChildAt(0))

        trafficAndParkingControl = findViewById(R.id.dgisNavigatorTrafficAndParkingControl)

        hideableControls = listOf(findViewById<View>(R.id.dgisNavigatorZoomControl), addEventButton, trafficAndParkingControl)
        unhideableControls = listOf(findViewById<View>(R.id.dgisNavigatorFollowControl), findViewById<View>(R.id.dgisNavigatorCompassControl))

        // At init the height is still zero, so onLayout repeats this pass once real sizes are
        // known.
        updateControlsVisibility()
        scheduleHide()
    }

    private fun scheduleHide() {
        // Clearing pending callbacks first keeps at most one hide queued, so each call restarts
        // the full countdown.
        hideHandler.removeCallbacksAndMessages(null)
        hideHandler.postDelayed({
            setVisible(false)
        }, HIDE_CONTROL_IN_VIEW_MODE)
    }

    fun setVisible(visible: Boolean) {
        fadeAnimator.setVisible(visible)
        _visibilityChannel.value = (visible)
    }

    /**
     * Starts from this view's height minus the always-shown follow and compass controls, then
     * walks the hideable controls in list order and makes each visible if it fits. Example: height
     * 300 with unhideable controls of 60 and 60 leaves 180. A 120 zoom control fits and leaves 60.
     * An enabled 80 add-event button does not fit, so it becomes GONE and the budget drops to -1.
     * The traffic and parking control then also becomes GONE, unless its hidden flag makes it
     * INVISIBLE.
     */
    fun updateControlsVisibility() {
        var visibleHeight = height
        for (control in unhideableControls) {
            visibleHeight -= control.height
        }
        for (control in hideableControls) {
            if (control == addEventButton) {
                if (!isAddRoadEventButtonVisible) {
                    control.visibility = View.GONE
                    continue
                }
                // A null map gives null, not false, so before attachToMap the button is not hidden
                // by this check.
                if (map?.getRoadEventSourceExists() == false) {
                    control.visibility = View.GONE
                    continue
                }
            }
            if (control == trafficAndParkingControl && isTrafficAndParkingControlHidden) {
                // INVISIBLE keeps its layout space, and its height is left out of the budget for
                // the controls that follow.
                control.visibility = View.INVISIBLE
                continue
            }
            if (control.height <= visibleHeight) {
                control.visibility = View.VISIBLE
                visibleHeight -= control.height
            }
            else {
                control.visibility = View.GONE
                // After one control fails to fit, the negative budget keeps every later control
                // from being made visible in this pass.
                visibleHeight = -1
            }
        }
    }

    override fun attachToMap(map: Map) {
        this.map = map
        val camera = map.camera
        // The camera is stored as well, so detach closes it together with the subscription below.
        closeables += camera
        closeables += camera.statefulChanges(CameraChangeReason.STATE) { camera.state }.connect {
            // While the camera is busy the controls stay shown with no pending hide; any other
            // state restarts the countdown.
            if (it == CameraState.BUSY) {
                setVisible(true)
                hideHandler.removeCallbacksAndMessages(null)
            } else {
                scheduleHide()
            }
        }
    }

    override fun detachFromMap(map: Map) {
        // Cancels any pending hide so it cannot fire on a control that is no longer attached.
        this.map = null
        hideHandler.removeCallbacksAndMessages(null)
        for (closeable in closeables) {
            when (closeable) {
                is AutoCloseable -> closeable.close()
                is ExecutorService -> {
                    if (closeable !== ForkJoinPool.commonPool()) {
                        var terminated = closeable.isTerminated
                        if (!terminated) {
                            closeable.shutdown()
                            var interrupted = false
                            while (!terminated) {
                                try {
                                    terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                                } catch (e: InterruptedException) {
                                    if (!interrupted) {
                                        closeable.shutdownNow()
                                        interrupted = true
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                }
                is TypedArray -> closeable.recycle()
                is MediaMetadataRetriever -> closeable.release()
                is MediaDrm -> closeable.release()
                else -> throw IllegalArgumentException()
            }
        }
        closeables.clear()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b : Int) {
        super.onLayout(changed, l, t, r, b)
        // Posted so the update runs after this layout pass, when the children report their
        // laid-out heights.
        post {
            updateControlsVisibility()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Only ACTION_DOWN shows the controls and restarts the hide timer; returning false leaves
        // the touch unconsumed, so it passes on to whatever is beneath.
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            setVisible(true)
            scheduleHide()
        }
        return false
    }

}

/**
 * Delay in milliseconds, as postDelayed expects, before the controls fade out.
 */
private const val HIDE_CONTROL_IN_VIEW_MODE = 20000L
