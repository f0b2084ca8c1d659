// Stand-in for the map SDK's image functions (ImagesKt, not in the tree): make an Image for markers from a
// bitmap or a drawable resource.
package ru.alneria.sdk.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Size
import androidx.core.content.ContextCompat
import ru.alneria.sdk.Context
import ru.alneria.sdk.globalApplicationContext

fun imageFromBitmap(context: Context, bitmap: Bitmap): Image = Image(context) { bitmap }

/** The drawable is drawn at [size], or at its own size when none is given. */
fun imageFromResource(context: Context, resId: Int, size: Size? = null): Image = Image(context) {
    val drawable = checkNotNull(ContextCompat.getDrawable(globalApplicationContext, resId)) { "no drawable $resId" }
    val width = size?.width ?: drawable.intrinsicWidth.coerceAtLeast(1)
    val height = size?.height ?: drawable.intrinsicHeight.coerceAtLeast(1)
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(it))
    }
}
