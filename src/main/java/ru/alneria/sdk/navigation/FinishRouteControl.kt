/*
 * Shows a bottom panel that ends a route, with a finish button, a pin and a parking toggle, as a
 * control placed over a map. On window attach it looks up the bottom sheet behavior of the panel,
 * and every slide of that sheet updates the expanded flag, the published card height and the fade
 * of the pin and parking button. attachToMap wires the parking button to the map's parking
 * attribute and keeps the subscription, which detachFromMap closes. The sheet setup and the map
 * setup run independently, so either may happen first.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.ui.FadeAnimator

class FinishRouteControl @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MapControl(context, attrs, defStyleAttr) {

    /**
     * Property initializers run in declaration order after this block, so the layout must be
     * inflated here before the findViewById calls below.
     */
    init {
        inflate(context, R.layout.dgis_navigator_finish_route_control, this)
    }

    private val finishRouteLayout: View = findViewById(R.id.dgisNavigatorFinishRouteControl)
    private val parkingButtonTextView: TextView = findViewById(R.id.dgisNavigatorFinishRouteShowParkingTextView)
    private val parkingButtonIcon: ImageView = findViewById(R.id.dgisNavigatorFinishRouteShowParkingIcon)
    private val panel: View = findViewById(R.id.dgisNavigatorFinishRouteLayout)

    private val pin : ImageView = findViewById(R.id.dgisNavigatorFinishRoutePin)
    private val pinFadeAnimator = FadeAnimator(pin)

    private val parkingButtonLayout: View = findViewById(R.id.dgisNavigatorFinishRouteShowParkingLayout)
    private val parkingButtonLayoutFadeAnimator = FadeAnimator(parkingButtonLayout)

    private val finishButton: View = findViewById<TextView>(R.id.dgisNavigatorFinishRouteFinishButton).apply {
        setOnClickListener { onFinishClicked?.invoke() }
    }

    private var map: Map? = null
    private val closeables: MutableList<AutoCloseable> = mutableListOf()

    private var behavior: BottomSheetBehavior<View>? = null
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    /**
     * Starts at 0 and changes only from sheet slides, so listeners see 0 until the sheet first
     * moves.
     */
    private val _heightChannel: MutableStatefulChannel<Int> = MutableStatefulChannel(0)
    val heightChannel: StatefulChannel<Int> = _heightChannel

    /**
     * Until this is first assigned, the finish button keeps the visibility set in the layout;
     * assigning null removes it from layout with GONE.
     */
    var onFinishClicked: (() -> Unit)? = null
        set(value) {
            field = value
            if (value != null) {
                finishButton.visibility = View.VISIBLE
            } else {
                finishButton.visibility = View.GONE
            }
        }

    /**
     * The parking button still shows only while the sheet is expanded; the equality check skips
     * needless animator calls.
     */
    var isParkingButtonVisible: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            updateParkingButtonVisibility()
        }

    private var isExpanded: Boolean = false

    /**
     * Removes the callback of an earlier attach first, so repeated window attaches don't stack
     * callbacks on the behavior.
     */
    private fun initBottomSheetBehavior() {
        sheetCallback?.let { this.behavior?.removeBottomSheetCallback(it) }
        sheetCallback = null
        // BottomSheetBehavior.from throws when the panel has no bottom sheet behavior; the method
        // then returns with no callback registered, and expand uses whatever behavior an earlier
        // attach stored.
        val behavior = try {
            BottomSheetBehavior.from(panel)
        } catch (exc: Exception) {
            return
        }
        this.behavior = behavior

        // Applies the current collapsed or expanded state at once rather than waiting for the
        // first slide.
        updatePinVisibility()
        updateParkingButtonVisibility()

        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Any visible slide of the sheet counts as expanded
                isExpanded = slideOffset > 0.001
                updateCardHeight()

                updatePinVisibility()
                updateParkingButtonVisibility()
            }
        }
        sheetCallback = callback
        behavior.addBottomSheetCallback(callback)
    }

    /**
     * The channel connection is the AutoCloseable kept in closeables; the add result is only a
     * Boolean.
     */
    private fun initParkingButton(map: Map) = closeables.add(
        parkingButtonLayout.run {
            // Colors are set once for the current parking state, then again on each attribute
            // change that names parkingOn.
            updateParkingButtonColors(this@FinishRouteControl, map)

            map.attributes.changed.connect { attributeNames ->
                if ("parkingOn" in attributeNames) {
                    updateParkingButtonColors(this@FinishRouteControl, map)
                }
            }.also { isClickable = true }
                    .also { setOnClickListener { toggleParkingOn(map, it) } }
        }
    )

    private fun updateCardHeight() {
        // Height of the panel part visible inside this control: with height 400, a global y of
        // 1000 for this view and 1300 for the panel, the result is 400 + 1000 - 1300 = 100; a
        // panel below the bottom edge gives 0.
        _heightChannel.value = Math.max(0, height + getGlobalY(this) - getGlobalY(panel))
    }

    private fun updateParkingButtonVisibility() = parkingButtonLayoutFadeAnimator.setVisible(isParkingButtonVisible && isExpanded)

    private fun updatePinVisibility() = pinFadeAnimator.setVisible(isExpanded)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initBottomSheetBehavior()
    }

    override fun attachToMap(map: Map) {
        this.map = map
        initParkingButton(map)
    }

    override fun detachFromMap(map: Map) {
        // Dropped first so a tap during or after detach no longer reaches the old map.
        parkingButtonLayout.setOnClickListener(null)
        // Closes the subscriptions gathered in attachToMap, then clears the list so a later attach
        // starts empty.
        closeables.forEach {
            when (it) {
                is AutoCloseable -> it.close()
                is ExecutorService -> {
                    if (it != ForkJoinPool.commonPool()) {
                        var isTerminated = it.isTerminated
                        if (!isTerminated) {
                            it.shutdown()
                            var interrupted: Boolean = false
                            while (!isTerminated) {
                                try {
                                    isTerminated = it.awaitTermination(1, TimeUnit.DAYS)
                                } catch (ignored: InterruptedException) {
                                    if (!interrupted) {
                                        interrupted = true
                                        it.shutdownNow()
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                }
                is TypedArray -> it.recycle()
                is MediaMetadataRetriever -> it.release()
                is MediaDrm -> it.release()
                else -> throw IllegalArgumentException()
            }
        }
        closeables.clear()
        this.map = null
    }

    /**
     * Does nothing when no behavior was found on window attach.
     */
    fun expand() {
        behavior?.setState(3)
    }

    private companion object {

        private fun toggleParkingOn(map: Map, view: View) = map.setParkingOn(!map.isParkingOn)

        /**
         * Each of the three views takes its activated or deactivated theme color according to the
         * map's current parking state.
         */
        private fun updateParkingButtonColors(control: FinishRouteControl, map: Map) {
            control.parkingButtonLayout.run {
                setBackgroundTintList(getThemeColorStateList(context, if (map.isParkingOn) R.attr.dgis_showParkingActivatedButtonBackgroundColor else R.attr.dgis_showParkingDeactivatedButtonBackgroundColor))
            }
            control.parkingButtonTextView.run {
                setTextColor(getThemeColor(context, if (map.isParkingOn) R.attr.dgis_showParkingActivatedButtonTextColor else R.attr.dgis_showParkingDeactivatedButtonTextColor))
            }
            control.parkingButtonIcon.run {
                setImageTintList(getThemeColorStateList(context, if (map.isParkingOn) R.attr.dgis_showParkingActivatedIconColor else R.attr.dgis_showParkingDeactivatedIconColor))
            }
        }
    }
}
