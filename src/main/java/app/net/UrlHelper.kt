package app.net

import android.net.Uri

/**
 * Checks URLs from the server before the app fetches or opens them.
 */
object UrlHelper {
    /**
     * The parsed URL when it is an http or https URL whose host, in lower case, is one of
     * allowedHosts; null for anything else (blank, other schemes, other hosts).
     */
    fun parse(url: String?, allowedHosts: Set<String>): Uri? {
        if (url.isNullOrBlank()) return null
        val uri = Uri.parse(url.trim())
        if (uri.scheme?.lowercase() !in setOf("http", "https")) return null
        return uri.takeIf { uri.host?.lowercase() in allowedHosts }
    }
}
