package app.image

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

internal class UriKeyer : Keyer<Uri> {

    // Resource URIs get the current night-mode bits appended to their key.
    override fun key(data: Uri, options: Options): String {
        // Night mode can change what a resource URI resolves to, so each mode gets its own key.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
