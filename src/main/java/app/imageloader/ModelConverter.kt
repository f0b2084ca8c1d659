/*
 * Converts an incoming image model into a simpler form chosen by the constructor's kind. Byte
 * arrays become ByteBuffers, local-path Uris become Files, HttpUrls become strings, and resource
 * ids or named android.resource Uris become numeric android.resource Uris. Any other kind parses a
 * string into a Uri. Inputs that don't qualify yield null.
 */
package app.imageloader

import android.content.res.Resources
import android.net.Uri
import app.image2.ImageRequest2
import app.imageloader2.CoilUtils
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

class ModelConverter(val kind: Int) {

    /** Преобразует [data] в базовый тип модели (ByteBuffer, File, String, Uri или null). */
    fun convert(data: Any, request: ImageRequest2): Any? {
        // Each branch casts data without checking, so a value of the wrong type for kind throws
        // ClassCastException.
        return when (kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                if (!CoilUtils.isAndroidAssetUri(uri)) {
                    if (
                        (uri.scheme == null || uri.scheme == "file") &&
                        uri.path.orEmpty().let { it.isNotEmpty() && it[0] == '/' } &&
                        uri.pathSegments.firstOrNull() != null
                    ) {
                        if (uri.scheme == "file") uri.path?.let { File(it) } else File(uri.toString())
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            2 -> (data as HttpUrl).toString()
            3 -> {
                val context = request.context
                val resId = (data as Number).toInt()
                try {
                    val packageName = if (context.resources.getResourceEntryName(resId) != null) {
                        context.packageName
                    } else {
                        null
                    }
                    packageName?.let { Uri.parse("android.resource://$it/$resId") }
                } catch (e: Resources.NotFoundException) {
                    null
                }
            }
            4 -> {
                val uri = data as Uri
                val validUri = if (uri.scheme == "android.resource" &&
                    !uri.authority.isNullOrBlank() &&
                    uri.pathSegments.size == 2
                ) {
                    val packageName = uri.authority.orEmpty()
                    val packageResources = request.context.packageManager
                        .getResourcesForApplication(packageName)
                    val type = uri.pathSegments[0]
                    val name = uri.pathSegments[1]
                    val id = packageResources.getIdentifier(name, type, packageName)
                    check(id != 0) { "Invalid android.resource URI: $uri" }
                    Uri.parse("android.resource://$packageName/$id")
                } else {
                    null
                }
                validUri
            }
            else -> Uri.parse(data as String)
        }
    }
}
