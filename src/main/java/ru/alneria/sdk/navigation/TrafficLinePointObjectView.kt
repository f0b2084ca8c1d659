package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.setTextAndVisibility

/**
 * The view that shows a route point object on the traffic line.
 */
@SuppressLint("ViewConstructor")
internal class TrafficLinePointObjectView(
    context: Context,
    val pointObject: TrafficLinePointObject,
    position: TrafficLineControl.PointObjectsPosition,
): FrameLayout(context) {

    /** Indicates that removal of the view has started. */
    var isRemoved = false
        private set

    private val root: View

    private val normalIcon: ImageView

    private val smallIcon: ImageView

    private val normalIconWithText: View

    init {
        // Initialize view.
        inflate(
            context,
            when (position) {
                TrafficLineControl.PointObjectsPosition.RIGHT ->
                    R.layout.dgis_navigator_traffic_line_point_object_view
                TrafficLineControl.PointObjectsPosition.LEFT ->
                    R.layout.dgis_navigator_traffic_line_point_object_view_left
            },
            this
        )
        // The inflated layout is the only child added here, so index 0 is its root; the show and
        // remove animations act on it.
        root = getChildAt(0)

        // Configure icons.
        normalIcon = findViewById(R.id.dgisNavigatorTrafficLinePointObjectNormalIcon)
        // The normal icon depends on the side the objects are placed on; the small icon is the
        // same for both sides.
        normalIcon.setImageResource(TrafficLinePointObjectViewKt.toNormalIcon(pointObject.type, position))
        smallIcon = findViewById(R.id.dgisNavigatorTrafficLinePointObjectSmallIcon)
        smallIcon.setImageResource(TrafficLinePointObjectViewKt.toSmallIcon(pointObject.type))

        // Configure text.
        val text: TextView = findViewById(R.id.dgisNavigatorTrafficLinePointObjectText)
        text.setTextAndVisibility(pointObject.text)

        // Container for [normalIcon] and [text].
        normalIconWithText = findViewById(R.id.dgisNavigatorTrafficLinePointObjectNormalIconWithText)

        // Run show and hide after animation.
        runShowAnimation()
        // Collapse waits 10000 ms, well past the 250 ms show animation, so the normal icon with
        // its text stays for about ten seconds before it shrinks away and the small icon fades to
        // full opacity.
        runCollapseAnimation()
    }

    fun removeWithAnimation() {
        // Run remove animation and remove view after ended.
        if (isRemoved) return
        // The flag is set before animating so repeated calls during the fade start no second
        // animation and no second removal.
        isRemoved = true
        // When the fade ends the view removes itself, casting its parent to ViewGroup, so it must
        // still be attached to a ViewGroup at that moment.
        root.animate()
            .setDuration(ANIMATION_DURATION)
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .withEndAction { (parent as ViewGroup).removeView(this) }
            .start()
    }

    private fun runCollapseAnimation() {
        // Run collapse with delay.
        // [normalIconWithText] collapses and [smallIcon] shows.
        normalIconWithText.animate()
            .setStartDelay(10000L)
            .setDuration(ANIMATION_DURATION)
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .start()
        smallIcon.animate()
            .setStartDelay(10000L)
            .setDuration(ANIMATION_DURATION)
            .alpha(1f)
            .start()
    }

    private fun runShowAnimation() {
        // Before run visible animation initialize demonstration state.
        // All icons are invisible.
        root.alpha = 0f
        // Alpha and scale start at zero so the view grows from nothing instead of flashing at full
        // size first.
        root.scaleX = 0f
        root.scaleY = 0f

        // Run visible animation.
        root.animate()
            .setDuration(ANIMATION_DURATION)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .start()
    }

    companion object {
        /** Single animation duration. */
        const val ANIMATION_DURATION = 250L

    }
}
