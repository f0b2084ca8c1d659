package app.util

import android.net.Uri

/**
 * Links the app opens or follows: only https links to one of the allowed hosts pass, anything
 * else (another scheme, another host, no host) gives null.
 */
object SafeUrls {
    /** Hosts of the links the app opens itself: its own site (update downloads). */
    val allowed = setOf("links.example")

    fun parse(url: String?, allowedHosts: Set<String>): Uri? {
        val uri = Uri.parse(url ?: return null)
        val host = uri.host?.lowercase() ?: return null
        return if (uri.scheme == "https" && host in allowedHosts) uri else null
    }
}
