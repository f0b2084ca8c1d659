/*
 * Runs one of several actions picked by kind, casting payload to the type that kind expects; a
 * mismatched payload ends in a ClassCastException. Kind 0 opens the visual media picker, kind 4
 * starts FoodInitCoroutine in a coroutine scope, and kind 5 calls the ColorSchemeHolder's function
 * if it is set. Kinds 1 and 2 open encrypted preference stores named "auth_prefs" and
 * "user_prefs", wiping them and retrying when opening fails. Kind 3 reports whether a lazy list is
 * scrolled near its end, and any other kind returns a news item's image count.
 */
package app.profile

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.lazy.LazyListState
import app.map.components.ColorSchemeHolder
import app.ui.food.FoodInitCoroutine
import app.util.SessionPrefs
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.renmefen.app.data.models.NewsItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.security.KeyStore

/**
 * The casts to generic types such as ActivityResultLauncher<PickVisualMediaRequest> cannot be
 * checked at runtime, so that warning is suppressed.
 */
@Suppress("UNCHECKED_CAST")
class ProfileAction(val payload: Any, val kind: Int) : () -> Any {
    /**
     * The result's type depends on kind: SharedPreferences for 1 and 2, Boolean for 3, Int for the
     * fallback and Unit otherwise, so callers must cast it.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                (payload as ActivityResultLauncher<PickVisualMediaRequest>).launch(PickVisualMediaRequest())
            }

            1 -> {
                val cs = payload as SessionPrefs
                val ctx = cs.context as Context
                // This keeps the last failure so that the final exception carries its cause.
                var lastException: Exception? = null
                // Up to three attempts; between attempts the broken prefs file and master key are wiped.
                repeat(3) { attempt ->
                    try {
                        // This return leaves invoke directly from inside the inline repeat, so a
                        // success ends the loop at once.
                        return openEncrypted(ctx, "auth_prefs", cs.masterKey as MasterKey)
                    } catch (e: Exception) {
                        lastException = e
                        // Only the first two failures lead to cleanup. If attempts 0 and 1 fail,
                        // each is followed by a wipe and a pause, and a failure on attempt 2 falls
                        // through to the throw below.
                        if (attempt < 2) {
                            try {
                                // The path is resolved relative to the app data directory,
                                // which holds the shared_prefs directory.
                                val prefsFile = File(ctx.applicationInfo.dataDir, "shared_prefs/auth_prefs.xml")
                                if (prefsFile.exists()) prefsFile.delete()
                            } catch (e3: Exception) {
                            }
                            try {
                                // The AndroidKeyStore must be loaded with a null parameter before
                                // aliases can be queried.
                                val ks = KeyStore.getInstance("AndroidKeyStore")
                                ks.load(null)
                                if (ks.containsAlias("_androidx_security_master_key_")) {
                                    ks.deleteEntry("_androidx_security_master_key_")
                                }
                            } catch (e3: Exception) {
                            }
                            try {
                                val sharedPrefsDir = File(ctx.applicationInfo.dataDir, "shared_prefs")
                                val files = sharedPrefsDir.listFiles()
                                if (files != null) {
                                    for (file in files) {
                                        // This also removes any other file whose name starts with
                                        // auth_prefs, and the match is case-sensitive.
                                        if (file.name.startsWith("auth_prefs", false)) {
                                            file.delete()
                                        }
                                    }
                                }
                            } catch (e3: Exception) {
                            }
                            // This short pause comes before the next attempt.
                            Thread.sleep(100)
                        }
                    }
                }
                // It is reached only after all three attempts have thrown.
                throw IllegalStateException(
                    "Secure token storage is unavailable", lastException
                )
            }

            2 -> {
                val cs = payload as SessionPrefs
                val ctx = cs.context as Context
                val keyBuilder = MasterKey.Builder(ctx)
                keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                // The key is built with the builder's default alias and the AES256_GCM scheme.
                val userKey = keyBuilder.build()
                try {
                    return openEncrypted(ctx, "user_prefs", userKey)
                } catch (e: Exception) {
                    // After a first failure the store is deleted and reopened once, and a second
                    // failure propagates to the caller.
                    ctx.deleteSharedPreferences("user_prefs")
                    return openEncrypted(ctx, "user_prefs", userKey)
                }
            }

            3 -> {
                val layoutInfo = (payload as LazyListState).layoutInfo
                val last = layoutInfo.visibleItemsInfo.lastOrNull()
                // For example, with 20 items and index 16 as the last visible one, 16 >= 16 is
                // true. With nothing visible the index defaults to 0, so an empty list (0 >= -4)
                // also reports true.
                return (last?.index ?: 0) >= layoutInfo.totalItemsCount - 4
            }

            4 -> {
                (payload as CoroutineScope).launch { FoodInitCoroutine() }
            }

            5 -> {
                (payload as ColorSchemeHolder).value?.invoke()
            }

            else -> {
                // Every kind not listed above, including negative values, is treated as a
                // NewsItem.
                return (payload as NewsItem).images.size
            }
        }
        // Kinds 0, 4 and 5 reach this line.
        return Unit
    }
}

/** Opens the encrypted store: keys by AES256-SIV, values by AES256-GCM, under masterKey. */
private fun openEncrypted(ctx: Context, name: String, masterKey: MasterKey) = EncryptedSharedPreferences.create(
    ctx, name, masterKey,
    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
)
