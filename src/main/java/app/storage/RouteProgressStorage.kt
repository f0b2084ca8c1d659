/*
 * Reads route progress stored as Gson JSON in a private SharedPreferences file. It is kept either
 * as one map under a single key or as separate entries keyed by a prefix plus the route id. Both
 * readers return empty or null when an entry is missing or fails to parse.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmefen.app.data.models.RouteProgress

class RouteProgressStorage(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("route_progress_prefs", Context.MODE_PRIVATE)
    val gson: Gson = Gson()
    companion object {
        private const val KEY_ALL_PROGRESS = "all_route_progress"
        private const val KEY_ROUTE_PREFIX = "route_progress_"
    }
    
    fun getAllRouteProgress(): Map<String, RouteProgress> {
        val json = prefs.getString(KEY_ALL_PROGRESS, null) ?: return emptyMap()
        val type = object : TypeToken<Map<String, RouteProgress>>() {}.type
        return try {
            gson.fromJson<Map<String, RouteProgress>>(json, type) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }
    
    fun getRouteProgress(routeId: Int): RouteProgress? {
        // For routeId 7 the key is "route_progress_7".
        val key = KEY_ROUTE_PREFIX + routeId

        val json = prefs.getString(key, null) ?: return null
        return try {
            gson.fromJson(json, RouteProgress::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
