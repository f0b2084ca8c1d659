/*
 * Small helpers for image loading: closing without noise, looking up a MIME type from a path or
 * URL, detecting asset URIs and turning Coil dimensions into pixels.
 */
package app.imageloader2

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.size.Dimension
import coil.size.Scale
import okhttp3.Headers
import java.io.Closeable

object CoilUtils {
    val CONFIG_POST_O: Bitmap.Config = Bitmap.Config.HARDWARE
    val EMPTY_HEADERS = Headers.Builder().build()

    fun closeQuietly(closeable: Closeable) {
        // Runtime exceptions still propagate; only checked exceptions, such as an IOException from
        // close, are swallowed.
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (ignore: Exception) {
        }
    }

    fun getMimeType(mimeType: MimeTypeMap, extension: String?): String? {
        if (extension.isNullOrBlank()) return null

        // For example, "a/b/photo.png?w=1#top" loses its fragment and query, keeps "photo.png" and
        // yields "png". A name without a dot yields an empty extension.
        val fileExtension = extension
            .substringBefore('#')
            .substringBefore('?')
            .substringAfterLast('/')
            .substringAfterLast('.', "")

        return mimeType.getMimeTypeFromExtension(fileExtension)
    }

    fun isAndroidAssetUri(uri: Uri): Boolean {
        // A file URI with no path segments is not an asset URI.
        return uri.scheme == ContentResolver.SCHEME_FILE &&
            uri.pathSegments.firstOrNull() == "android_asset"
    }

    // Undefined dimensions resolve to the extreme value matching the scale.
    fun dimensionToPx(dimension: Dimension, scale: Scale): Int {
        if (dimension is Dimension.Pixels) {
            return dimension.px
        }
        // With Coil's Scale, FILL maps to Int.MIN_VALUE and FIT maps to Int.MAX_VALUE.
        return when (scale.ordinal) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
