/*
 * Holds the settings of one image request as read-only values and gives them value semantics.
 * equals compares all fourteen properties, and hashCode folds the same properties in the same
 * order, so equal requests hash alike and can serve as map or set keys. The companion builds a
 * request that differs from an existing one only in its bitmap config.
 */
package app.image2

import android.content.Context
import android.graphics.Bitmap
import app.size.Size2
import coil.request.CachePolicy
import coil.size.Precision
import okhttp3.Headers

public class ImageRequest2(
    /**
     * The [Context] of this request.
     */
    val context: Context,
    /**
     * The preferred [Bitmap.Config] for this image request.
     */
    val config: Bitmap.Config,
    val scale: Size2,
    val precision: Precision,
    val allowHardware: Boolean,
    val allowRgb565: Boolean,
    val allowConversion: Boolean,
    /**
     * An optional tag for this request.
     */
    val tag: String?,
    /**
     * The HTTP headers to be used in this image request.
     */
    val headers: Headers,

    val tags: Tags,
    val parameters: Parameters,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
) {

    override fun equals(other: Any?): Boolean {
        // Identity skips the fourteen field comparisons when a request is compared with itself.
        if (this === other) return true
        return other is ImageRequest2 &&
            context == other.context &&
            config == other.config &&
            scale == other.scale &&
            precision == other.precision &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            allowConversion == other.allowConversion &&
            tag == other.tag &&
            headers == other.headers &&
            tags == other.tags &&
            parameters == other.parameters &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Each step multiplies the running value by 31 and adds the next property's hash, and Int
     * overflow wraps silently. For example, a context hash of 1 and a config hash of 2 give 33,
     * which the empty slot then turns into 1023.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + config.hashCode()
        // An empty slot after the config contributes 0 to the hash.
        result = 31 * result
        result = 31 * result + scale.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + allowConversion.hashCode()
        // A null tag adds 0, the same as a tag whose hash is 0; equals still tells the two apart.
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + headers.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }

    public companion object {
        /**
         * Returns a copy of [request] that uses [Bitmap.Config.ARGB_8888].
         */
        @JvmStatic
        public fun withArgb8888Config(request: ImageRequest2): ImageRequest2 {
            // Every other property is passed on as the same reference, so the copy equals the
            // original exactly when the original already used ARGB_8888.
            return ImageRequest2(
                request.context,
                Bitmap.Config.ARGB_8888,
                request.scale,
                request.precision,
                request.allowHardware,
                request.allowRgb565,
                request.allowConversion,
                request.tag,
                request.headers,
                request.tags,
                request.parameters,
                request.memoryCachePolicy,
                request.diskCachePolicy,
                request.networkCachePolicy,
            )
        }
    }
}
