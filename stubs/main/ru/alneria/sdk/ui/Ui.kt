// Stand-in for the map SDK's view helpers (package ru.alneria.sdk.ui, not in the tree): dp and sp
// conversions, layout params and margins given in dp, text that hides its view when empty, the bullet-joined
// description line and the fade animator of the navigation controls.
package ru.alneria.sdk.ui

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.math.roundToInt
import ru.alneria.sdk.Duration
import ru.alneria.sdk.milliseconds

/** [value] dp in pixels. */
fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

@JvmName("dpOf")
fun dp(context: Context, value: Int): Int = context.dp(value)

/** [value] sp in pixels. */
fun sp(context: Context, value: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), context.resources.displayMetrics)

/** Layout params with sizes and margins in dp; MATCH_PARENT and WRAP_CONTENT pass as they are. */
fun layoutParams(
    context: Context,
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    marginStart: Int = 0,
    topMargin: Int = 0,
    marginEnd: Int = 0,
    bottomMargin: Int = 0,
): ViewGroup.MarginLayoutParams {
    fun size(value: Int) = if (value < 0) value else context.dp(value)
    return ViewGroup.MarginLayoutParams(size(width), size(height)).apply {
        this.marginStart = context.dp(marginStart)
        this.topMargin = context.dp(topMargin)
        this.marginEnd = context.dp(marginEnd)
        this.bottomMargin = context.dp(bottomMargin)
    }
}

/** Sets the margins given (in pixels) and keeps the others. */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    layoutParams = params
}

/** Shows [text], or hides the view when there is none. */
fun TextView.setTextAndVisibility(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** The parts joined by a bullet. */
fun List<String>.joinByBulletSeparator(context: Context): String = joinToString(" • ")

/**
 * Fades [view] in and out. With [visibilityMaxTime], a view faded in fades out again after that time.
 */
class FadeAnimator(
    private val view: View,
    private val fadeInTime: Duration = 200.milliseconds,
    private val fadeOutTime: Duration = 200.milliseconds,
    private val visibilityMaxTime: Duration? = null,
) {
    private val hide = Runnable { setVisible(false) }

    fun setVisible(visible: Boolean) {
        view.removeCallbacks(hide)
        view.animate().cancel()
        if (visible) {
            if (view.visibility != View.VISIBLE) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
            }
            view.animate().alpha(1f).setDuration(fadeInTime.inMilliseconds)
            visibilityMaxTime?.let { view.postDelayed(hide, it.inMilliseconds) }
        } else {
            view.animate().alpha(0f).setDuration(fadeOutTime.inMilliseconds)
                .withEndAction { view.visibility = View.INVISIBLE }
        }
    }
}
