/*
 * Exposes one private SharedPreferences file for callers to read and write directly.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

class AppPrefs(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(
        "zoo_nsk_app_prefs",
        Context.MODE_PRIVATE
    )
}
