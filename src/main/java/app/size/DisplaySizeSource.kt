package app.size

import android.content.Context
import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver
import kotlin.math.max

/**
 * [SizeResolver] that reports the larger side of the current display as both width and height.
 */
class DisplaySizeSource(private val context: Context) : SizeResolver {
    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        // The larger side makes the result independent of orientation, so a 1080x2400 display
        // gives 2400 in either orientation.
        val w = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val d = Dimension(w)
        return Size(d, d)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DisplaySizeSource && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
