/*
 * A navigation panel that shows remaining distance, remaining travel time and arrival time, and
 * switches to an indoor view with a floor label and an organisation name. attachToModel feeds it
 * route length, levels and the current position. attachToManager feeds it whether the user is
 * indoors, plus the organisation name from OrganisationNameProvider. isIndoor and levels both lead
 * into updateFloorName, which picks the indoor or normal layout and publishes the matching pixel
 * height on heightChannel. Every subscription goes into closeables. The expanded setter uses the
 * top-level margin animation helpers to widen or narrow the card in portrait.
 */
package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import ru.alneria.sdk.DGis
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Global
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.formatMeters
import ru.alneria.sdk.toArrivalTimeString
import ru.alneria.sdk.toFormattedMeasure
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteLevelInfoRouteLongAttribute
import ru.alneria.sdk.routing.meters
import ru.alneria.sdk.routing.minus
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.setMargins
import ru.alneria.sdk.ui.setTextAndVisibility

class RemainingRouteInfoControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NavigationControl(context, attrs, defStyleAttr) {

    /**
     * Канал для отслеживания текущей высоты компонента
     **/
    val heightChannel: StatefulChannel<Int>
        get() = _heightChannel

    /**
     * Starts at the normal height in pixels; updateFloorName later switches it between 76 dp and
     * 104 dp depending on whether a floor name is shown.
     */
    private val _heightChannel: MutableStatefulChannel<Int> = MutableStatefulChannel(context.dp(NORMAL_HEIGHT))

    /**
     * Обработчик нажатия на кнопку действия слева
     **/
    var onLeftSideActionButtonClicked: (() -> Unit)? = null

    /**
     * Обработчик нажатия на кнопку добавления инцидентов на дороге
     **/
    @InternalDgisApi
    var onAddRoadEventButtonClicked: (() -> Unit)? = null

    var expanded: Boolean = false
        set(value) {
            // Acts only on a real change, so setting the same value twice does not restart the
            // animation.
            if (field != value) {
                field = value
                showMoreButton.setImageResource(if (value) R.drawable.dgis_navi_ic_collapse else R.drawable.dgis_navi_ic_show_more)
                control.setBackgroundResource(if (value) R.drawable.dgis_expanded_eta_background else R.drawable.dgis_eta_background)
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Cancels any running animator before starting a new one, so two animators do
                    // not write to the same layout params at once.
                    marginAnimator?.cancel()
                    // Expanding animates to zero side margins; collapsing returns to the margin
                    // captured in init.
                    marginAnimator = animateHorizontalMargin(control, if (value) 0 else initialHorizontalMargin)
                }
            }

        }

    private var isIndoor = false
    private val orgNameProvider = OrganisationNameProvider()
    private var floorName: String? = null
    /**
     * Comes from the latest route and is read only when indoors.
     */
    private var levels: RouteLevelInfoRouteLongAttribute? = null
    /**
     * Stays zero until the first route arrives, so any position received before that is subtracted
     * from zero.
     */
    private var routeLength = RouteDistance(0)

    private val control: View
    private val distanceTextView: TextView
    private val distanceUnitTextView: TextView
    private val timeTextView: TextView
    private val timeUnitTextView: TextView
    private val remainingTimeTextView: TextView
    private val remainingTimeUnitTextView: TextView
    private val showMoreButton: ImageView
    private val leftSideActionButton: ImageButton

    private val remainingInfoViews: View
    private val floorTextView: TextView
    private val indoorNavigationOrgNameView: TextView
    private val indoorNavigationView: View

    private var marginAnimator: ValueAnimator? = null
    private val initialHorizontalMargin: Int

    init {
        inflate(context, R.layout.dgis_navigator_remaining_route_info_control, this)
        control = getChildAt(0).also {
            // Clips children to the background's outline, so content follows the background
            // drawable's shape.
            it.clipToOutline = true
        }
        distanceTextView = findViewById(R.id.dgisNavigatorRemainingDistanceTextView)
        distanceUnitTextView = findViewById(R.id.dgisNavigatorRemainingDistanceUnitTextView)
        timeTextView = findViewById(R.id.dgisNavigatorApproximateArrivalTimeTextView)
        timeUnitTextView = findViewById(R.id.dgisNavigatorTimeApproximateArrivalTimeUnitTextView)
        remainingTimeTextView = findViewById(R.id.dgisNavigatorRemainingTimeTextView)
        remainingTimeUnitTextView = findViewById(R.id.dgisNavigatorRemainingTimeUnitTextView)
        showMoreButton = findViewById(R.id.dgisNavigatorRemainingShowMoreButton)
        leftSideActionButton = findViewById<ImageButton>(R.id.leftSideActionButton).apply {
            setOnClickListener { handleLeftSideActionClick(it) }
        }
        remainingInfoViews = findViewById(R.id.dgisNavigatorRemainingInfoViews)
        floorTextView = findViewById(R.id.dgisNavigatorFloorTextView)
        indoorNavigationOrgNameView = findViewById(R.id.dgisNavigatorOrgNameTextView)
        indoorNavigationView = findViewById(R.id.dgisNavigatorIndoorNavigationView)

        // Only the left margin is recorded, and the collapse animation applies it to both sides.
        val params = control.layoutParams as MarginLayoutParams
        initialHorizontalMargin = params.leftMargin
    }

    private fun handleLeftSideActionClick(view: View) {
        onLeftSideActionButtonClicked?.invoke()
    }

    /**
     * When indoors, the floor name is the name of the last level entry whose name is not empty.
     * For entries named "1", "" and "2", the result is "2". When outdoors it is always null.
     */
    private fun updateFloorName() {
        val name = if (isIndoor) {
            levels?.entries?.findLast { entry -> entry.value.name.isNotEmpty() }?.value?.name
        } else {
            null
        }

        // Skipping an unchanged name avoids redundant view updates and repeated height
        // publications.
        if (floorName == name) {
            // Ничего не изменилось
            return
        }

        floorName = name

        floorTextView.setTextAndVisibility(name?.let { context.getString(R.string.dgis_navi_floor, it) })
        indoorNavigationView.visibility = if (name == null) View.GONE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the remaining-info block's space in the layout while
        // the indoor view covers it.
        remainingInfoViews.visibility = if (name == null) View.VISIBLE else View.INVISIBLE
        _heightChannel.value = (context.dp(if (name == null) NORMAL_HEIGHT else EXTENDED_HEIGHT))
    }

    /**
     * Outdoors the provider gets null, so the organisation name is cleared even when the route has
     * a finish object.
     */
    private fun updateOrgNameProviderObjectId(objectId: DgisObjectId?) {
        if (isIndoor) {
            orgNameProvider.updateObjectId(objectId)
        } else {
            orgNameProvider.updateObjectId(null)
        }
    }

    override fun attachToManager(manager: NavigationManager) {
        // Канал берётся, пока источник событий BSS настроен из SDK
        val indoorChannel = Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
            manager.indoorDetector.indoorChannel
        }

        closeables.add(
            indoorChannel.connect { isIndoor ->
                if (this.isIndoor != isIndoor) {
                    this.isIndoor = isIndoor
                    updateFloorName()

                    // The finish object is read from the manager's current route, because this
                    // callback carries no route.
                    val objectId = manager.uiModel.route.routeBuildOptions?.finishPoint?.objectId
                    updateOrgNameProviderObjectId(objectId)
                }
            }
        )

        closeables.add(
            orgNameProvider.name.connect { name ->
                indoorNavigationOrgNameView.setTextAndVisibility(name)
                // Bottom margins are added only while an organisation name is present, so the
                // floor label sits flush when it stands alone.
                setMarginsOfIndoorViews(name != null)
            }
        )
    }

    private fun setMarginsOfIndoorViews(showOrgName: Boolean) {
        // Converts MARGIN from dp to pixels; at density 2.0 this gives 16 px.
        val m4 = (MARGIN * context.resources.displayMetrics.density).toInt()
        if (showOrgName) {
            indoorNavigationOrgNameView.setMargins(bottom = m4)
            floorTextView.setMargins(bottom = m4)
        } else {
            indoorNavigationOrgNameView.setMargins(bottom = 0)
            floorTextView.setMargins(bottom = 0)
        }
    }

    override fun attachToModel(model: Model) {
        closeables.add(
            model.locationAvailableChannel.connect { isLocationAvailable ->
                val alpha = if (isLocationAvailable) 1f else 0.6f
                distanceTextView.alpha = alpha
                timeTextView.alpha = alpha
                remainingTimeTextView.alpha = alpha
            }
        )

        closeables.add(
            model.routePositionChannel.connect { position ->
                if (position == null) {
                    // With no position, every figure shows a placeholder instead of keeping values
                    // from before.
                    distanceTextView.text = "--"
                    distanceUnitTextView.text = "--"
                    remainingTimeTextView.text = "--"
                    remainingTimeUnitTextView.text = "--"
                    timeTextView.text = "--"
                } else {
                    // Remaining distance is route length minus distance travelled. For example, a
                    // 5000 m route with the position at 1200 m leaves 3800 m.
                    val remainingDistance = (routeLength - position.distance).meters.toInt()
                    val formattedDistance = remainingDistance.formatMeters(context)
                    distanceTextView.text = formattedDistance.value
                    distanceUnitTextView.text = formattedDistance.unit

                    // Remaining time comes from the traffic durations at the current position, and
                    // the arrival time is derived from that same duration.
                    val duration = model.dynamicRouteInfo.traffic.durations.calculateDuration(position)
                    val formattedTime = duration.toFormattedMeasure(context)
                    remainingTimeTextView.text = formattedTime.value
                    remainingTimeUnitTextView.text = formattedTime.unit
                    timeTextView.text = duration.toArrivalTimeString()
                }
            }
        )

        closeables.add(
            model.routeChannel.connect { route ->
                routeLength = route.route.geometry.length
                levels = route.route.levels
                updateFloorName()

                val objectId = route.routeBuildOptions?.finishPoint?.objectId
                updateOrgNameProviderObjectId(objectId)
            }
        )
    }

    override fun detachFromManager() {
        super.detachFromManager()
        // Clears the organisation lookup after the base class releases its subscriptions.
        orgNameProvider.updateObjectId(null)
    }

    internal fun hideLeftSideActionButton() {
        leftSideActionButton.visibility = View.GONE
    }

    companion object {
        private const val EXTENDED_HEIGHT = 104
        private const val NORMAL_HEIGHT = 76
        const val MARGIN = 8
    }
}

private fun animateHorizontalMargin(view: View, finish: Int): ValueAnimator {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    // Animates from the view's current left margin to the target, so an interrupted animation
    // continues from where it stopped.
    return ValueAnimator.ofInt(
        params.leftMargin,
        finish
    ).apply {
        duration = 200
        // The same layout params object is mutated on every frame.
        addUpdateListener { animator -> onHorizontalMarginAnimationUpdate(params, view, animator) }
        start()
    }
}

private fun onHorizontalMarginAnimationUpdate(
    params: ViewGroup.MarginLayoutParams,
    view: View,
    animator: ValueAnimator,
) {
    params.leftMargin = animator.animatedValue as Int
    // Both sides get the same value, which keeps the card horizontally centred.
    params.rightMargin = animator.animatedValue as Int
    // Changing the margin fields in place does not relayout the view by itself, so a layout pass
    // is requested on each frame.
    view.requestLayout()
}
