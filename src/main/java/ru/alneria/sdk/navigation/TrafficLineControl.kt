/*
 * Draws the route as a vertical strip: a traffic-colored image clipped to the part still ahead, a
 * location marker, and markers for accidents, road works and intermediate points. attachToModel
 * subscribes to three model channels. Route and traffic updates rebuild the colored drawable off
 * the main thread and recompute the point objects. Position updates only adjust the clip, the
 * marker offset and which point views stay. Every offset is the traveled fraction scaled to the
 * image height, with 0 at the bottom and 1 at the top, so a height change re-places everything.
 */
package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.alneria.sdk.R
import ru.alneria.sdk.routing.GeoPointRouteEntry
import ru.alneria.sdk.routing.RoadEventRouteEntry
import ru.alneria.sdk.routing.TrafficSpeedColorRouteLongEntry
import ru.alneria.sdk.ui.dp

/**
 * ClipDrawable levels run from 0 to this value, at which the whole drawable is shown.
 */
private const val IMAGE_MAX_LEVEL = 10000

/**
 * Control that displays route and information about it in form of a line with point objects attached to it (e.g. road works, accidents).
 */
public class TrafficLineControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NavigationControl(context, attrs, defStyleAttr) {
    /**
     * Defines position of point objects on traffic line.
     */
    public enum class PointObjectsPosition {
        LEFT,
        RIGHT,
    }

    /**
     * Created in attachToModel and cancelled and nulled by a closeable; while null,
     * updateTrafficImage launches nothing.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * Control item position ([PointObjectsPosition.LEFT] or [PointObjectsPosition.RIGHT]).
     */
    public var pointObjectsPosition: PointObjectsPosition = PointObjectsPosition.RIGHT
        set(value) {
            // Skipping an equal value avoids removing and recreating every point view.
            if (field == value) return
            field = value
            updatePointObjectsPosition()
        }

    internal var routeLength: Double = 0.0
    private var routePosition: Double = 0.0
    internal var speedColors: List<TrafficSpeedColorRouteLongEntry> = listOf()
    private var roadEvents: List<RoadEventRouteEntry> = listOf()
    private var intermediatePoints: List<GeoPointRouteEntry> = listOf()
    private var pointObjects: Set<TrafficLinePointObject> = setOf()
    /**
     * Rebuilt on each updatePointObjectViews pass from views already in the container, so no
     * object gets a second view.
     */
    private val visiblePointObjects: MutableSet<TrafficLinePointObject> = mutableSetOf()

    private val root: View
    private val locationIndicator: View
    private val pointObjectsContainer: ViewGroup
    internal val trafficImageView: ImageView

    /**
     * Fraction of the route already covered, for example 3000 of 12000 mm gives 0.25; a zero
     * length yields 0 instead of dividing by zero.
     */
    private val position: Float
        get() = if (routeLength == 0.0) 0.0f else (routePosition / routeLength).toFloat()

    private var locationAnimator: ValueAnimator? = null

    init {
        // Clipping is off so the marker and point views, placed with negative margins such as
        // -27dp, -4dp and -12dp, can draw outside the bounds.
        setClipChildren(false)
        setClipToPadding(false)

        View.inflate(context, R.layout.dgis_navigator_traffic_line_control, this)

        // The inflated layout's first child; updatePointObjectsPosition switches its side margins.
        root = getChildAt(0)
        locationIndicator = findViewById(R.id.dgisTrafficLineLocationIndicator)
        pointObjectsContainer = findViewById(R.id.dgisTrafficLinePointObjects)
        trafficImageView = findViewById<ImageView>(R.id.dgisTrafficLineImage).apply {
            clipToOutline = true

            // Positions are proportional to the image height, so any height change re-places them;
            // the marker jumps here instead of animating.
            onHeightChanged {
                updateLocationIndicator(animated = false)
                updateTrafficImage()
                updatePointObjectViews()
            }
        }

        // Applies the default RIGHT margins at construction.
        updatePointObjectsPosition()
    }

    private fun updateLocationIndicator(animated: Boolean = true) {
        val height = trafficImageView.height.toFloat()
        // For example, position 0.25 on a 400 px image gives 300 px from the top.
        val offsetTop = ((1 - position) * height).toInt()

        val locationImageTop = offsetTop - context.dp(4)

        // Cancelling first stops an older animation writing stale margins over the new target.
        locationAnimator?.cancel()
        locationAnimator = locationIndicator.setTopMargin(locationImageTop, animated)
    }

    private fun updatePointObjectViews() {
        val containerHeight = trafficImageView.height
        // Before layout the height is 0 and every view would stack at the top, so this waits for
        // onHeightChanged to run it again.
        if (containerHeight == 0) return

        val viewsToRemove = mutableListOf<TrafficLinePointObjectView>()

        visiblePointObjects.clear()

        // Views already being removed are skipped; views whose object has left the set or has been
        // passed are queued for removal; the rest are recorded as visible.
        repeat(pointObjectsContainer.childCount) { index ->
            val pointObjectView =
                pointObjectsContainer.getChildAt(index) as? TrafficLinePointObjectView
                    ?: return@repeat
            if (pointObjectView.isRemoved) return@repeat

            if (pointObjectView.pointObject !in pointObjects || pointObjectView.pointObject.position <= position) {
                viewsToRemove.add(pointObjectView)
            } else {
                visiblePointObjects.add(pointObjectView.pointObject)
            }
        }

        // Adds views only for objects still ahead that have no view yet.
        pointObjects
            .filter { it !in visiblePointObjects }
            .filter { it.position > position }
            .forEach { pointObject ->
                val view = TrafficLinePointObjectView(context, pointObject, pointObjectsPosition)
                // Nearer objects draw on top: position 0.3 gives z 0.7, position 0.8 gives z 0.2.
                view.z = 1.0f - pointObject.position
                pointObjectsContainer.addView(
                    view,
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        // For example, position 0.6 in a 500 px image gives 200 px, then 12dp is
                        // subtracted.
                        val offsetTop = ((1.0f - pointObject.position) * containerHeight).toInt()
                        topMargin = offsetTop - context.dp(12)
                        leftMargin =
                            context.dp(if (pointObjectsPosition == PointObjectsPosition.LEFT) -27 else 5)
                    },
                )
            }

        // Removal runs after the loop, so the child indices used above are not affected during
        // iteration.
        viewsToRemove.forEach { it.removeWithAnimation() }
    }

    private fun updatePointObjects() {
        pointObjects =
            getPointObjects(routeLength, roadEvents, intermediatePoints).toSet()
        updatePointObjectViews()
    }

    private fun updatePointObjectsPosition() {
        // Every view's left margin depends on the side, so all are cleared and
        // updatePointObjectViews recreates them.
        pointObjectsContainer.removeAllViews()

        with(root) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            val smallMargin = context.dp(8)
            val largeMargin = context.dp(24)
            // The side holding the markers gets 24dp and the other side gets 8dp.
            params.leftMargin = if (pointObjectsPosition == PointObjectsPosition.LEFT) largeMargin else smallMargin
            params.rightMargin = if (pointObjectsPosition == PointObjectsPosition.RIGHT) largeMargin else smallMargin
        }

        updatePointObjectViews()
    }

    private var updateTrafficImageJob: Job? = null

    private fun updateTrafficImage() {
        // Cancelling the previous job keeps an older drawable from overwriting a newer result.
        updateTrafficImageJob?.cancel()
        updateTrafficImageJob = coroutineScope?.launch {
            val drawable = withContext(Dispatchers.Default) {
                createTrafficLineDrawable(
                    context = trafficImageView.context,
                    heightPixels = trafficImageView.height,
                    routeLength = routeLength,
                    entries = speedColors,
                    colors = trafficLineColors(trafficImageView.context)
                )
            }

            // A null drawable clears the image; otherwise it is wrapped so that clipping from the
            // top can hide the covered part.
            trafficImageView.setImageDrawable(drawable?.let {
                ClipDrawable(
                    it,
                    Gravity.TOP,
                    ClipDrawable.VERTICAL,
                )
            })

            // A new ClipDrawable starts at level 0 and shows nothing, so the clip must be applied
            // again.
            updateTrafficImageClip()
        }
    }

    private fun updateTrafficImageClip() {
        (trafficImageView.drawable as? ClipDrawable)?.apply {
            // For example, position 0.25 gives level 7500, showing the top three quarters.
            level = ((1 - position) * IMAGE_MAX_LEVEL).toInt()
        }
    }

    override fun attachToModel(model: Model) {
        coroutineScope = MainScope()

        closeables.add(AutoCloseable {
            coroutineScope?.cancel()
            coroutineScope = null
        })

        // Traffic and road-event updates change both the colors and the markers.
        closeables.add(model.dynamicRouteInfoChannel.connect { routeInfo ->
            speedColors = routeInfo.traffic.speedColors.entries
            roadEvents = routeInfo.roadEvents.entries
            updateTrafficImage()
            updatePointObjects()
        })
        closeables.add(model.routeChannel.connect { route ->
            routeLength = route.route.geometry.length.millimeters.toDouble()
            intermediatePoints = route.route.intermediatePoints.entries
            updateTrafficImage()
            updateLocationIndicator()
            updatePointObjects()
        })
        closeables.add(model.routePositionChannel.connect { routePoint ->
            routePosition = routePoint?.distance?.millimeters?.toDouble() ?: 0.0
            updateTrafficImageClip()
            updateLocationIndicator()
            // Moving forward can pass point objects, so their views are checked again.
            updatePointObjectViews()
        })
    }
}

private fun View.onHeightChanged(action: () -> Unit) {
    // Runs the action only when the new height differs from the height of the previous bounds.
    addOnLayoutChangeListener { _, _, _, _, _, _, oldTop, _, oldBottom ->
        if (height == oldBottom - oldTop) return@addOnLayoutChangeListener
        action()
    }
}

/**
 * Returns the running animator so the caller can cancel it, or null when the margin is set at
 * once.
 */
private fun View.setTopMargin(topMargin: Int, animated: Boolean): ValueAnimator? {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    if (!animated) {
        params.topMargin = topMargin
        requestLayout()
        return null
    }
    // Moves from the current margin to the target over 250 ms, requesting a layout on each frame.
    return ValueAnimator.ofInt(params.topMargin, topMargin)
        .setDuration(250)
        .apply {
            addUpdateListener {
                params.topMargin = it.animatedValue as Int
                this@setTopMargin.requestLayout()
            }
        }
        .apply { start() }
}

/**
 * Resolves each traffic-line color from the theme attributes of the given context.
 */
private fun trafficLineColors(context: Context) = TrafficLineColors(
    emptyTrafficLineColor = context.getThemeColor(R.attr.dgis_blueLineColor),
    greenTrafficLineColor = context.getThemeColor(R.attr.dgis_greenLineColor),
    undefinedSpeedColor = context.getThemeColor(R.attr.dgis_undefinedLineColor),
    yellowSpeedColor = context.getThemeColor(R.attr.dgis_yellowLineColor),
    redSpeedColor = context.getThemeColor(R.attr.dgis_redLineColor),
    deepRedSpeedColor = context.getThemeColor(R.attr.dgis_deepRedLineColor),
    deepGreenSpeedColor = context.getThemeColor(R.attr.dgis_deepGreenLineColor),
    orangeSpeedColor = context.getThemeColor(R.attr.dgis_orangeLineColor),
)
