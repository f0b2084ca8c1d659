package app.net

import android.content.Context
import com.renmefen.app.R
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * The media hosts' setting of the app's HTTP clients: requests to the hosts of the string array
 * media_proxy_hosts go through the HTTP proxy that the string media_proxy names ("host:port");
 * an empty media_proxy changes nothing. The media downloads (HttpURLConnection) and OkHttp both
 * ask the default ProxySelector, which this replaces once; other hosts keep the previous one.
 */
object MediaProxy {
    @Volatile
    private var installed = false

    @Synchronized
    fun install(context: Context) {
        if (installed) return
        installed = true
        val address = context.getString(R.string.media_proxy).trim()
        if (address.isEmpty()) return
        val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress(address.substringBeforeLast(':'), address.substringAfterLast(':').toInt()))
        val hosts = context.resources.getStringArray(R.array.media_proxy_hosts).map { it.lowercase() }.toSet()
        val previous = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host?.lowercase() in hosts) listOf(proxy) else previous?.select(uri) ?: listOf(Proxy.NO_PROXY)

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {
                if (uri.host?.lowercase() !in hosts) previous?.connectFailed(uri, address, e)
            }
        })
    }
}
