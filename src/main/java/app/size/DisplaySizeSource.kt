package app.size

import android.content.Context
import kotlin.math.max

/**
 * [DataSource] that reports the larger side of the current display as both width and height.
 */
class DisplaySizeSource(private val context: Context) : DataSource {
    override suspend fun size(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        // The larger side makes the result independent of orientation, so a 1080x2400 display
        // gives 2400 in either orientation.
        val w = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val d = CachePolicy(w)
        return Size2(d, d)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DisplaySizeSource && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
