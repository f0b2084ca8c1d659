package app.device

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import app.data.AnimalRepository
import com.renmefen.app.ui.screens.map.models.MapPoint
import java.io.File
import ru.alneria.sdk.Context
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.imageFromBitmap
import ru.alneria.sdk.map.imageFromResource

/**
 * Makes the park map's marker icons at a size in dp: a point's downloaded map icon when the media
 * cache holds it, else its drawable (the 3D or 2D one of an attraction, else its own icon).
 */
class MarkerIconFactory(val context: Context, val density: Float) {

    fun createIcon(point: MapPoint, sizeDp: Float, is3d: Boolean): Image {
        val size = sizePx(sizeDp)
        val path = point.mapIconUrl?.let { AnimalRepository.routeImageSync?.imageRepository?.getLocalPath(it) }
        val bitmap = path?.takeIf { File(it).exists() }?.let { runCatching { BitmapFactory.decodeFile(it) }.getOrNull() }
        if (bitmap != null) {
            return imageFromBitmap(context, Bitmap.createScaledBitmap(bitmap, size, size, true))
        }
        val resId = (if (is3d) point.icon3DResId ?: point.icon2DResId else point.icon2DResId ?: point.icon3DResId)
            ?: point.iconResId
        return resourceIcon(sizeDp, resId)
    }

    fun resourceIcon(sizeDp: Float, resId: Int): Image =
        imageFromResource(context, resId, Size(sizePx(sizeDp), sizePx(sizeDp)))

    private fun sizePx(sizeDp: Float) = (sizeDp * density).toInt().coerceAtLeast(1)
}
