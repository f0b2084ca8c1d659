package app.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.MasterKey
import app.profile.ProfileAction
import com.google.gson.Gson
import com.renmefen.app.data.models.TokenPair
import com.renmefen.app.data.models.User

/**
 * One of the two session stores: kind 27 is the token store (auth_prefs: tokens and user_id),
 * kind 28 the profile store (user_prefs: the signed-in user). Both are EncryptedSharedPreferences,
 * opened on first use by app/profile/ProfileAction kinds 1 and 2; the token store opens with this
 * masterKey, the profile store builds its own.
 */
class SessionPrefs(val context: Context, kind: Int) {
    val masterKey: MasterKey by lazy {
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
    }

    @Suppress("UNCHECKED_CAST")
    val securePrefs: Lazy<SharedPreferences> =
        lazy(ProfileAction(this, if (kind == 27) 1 else 2) as () -> SharedPreferences)

    private val gson = Gson()

    fun prefs(): SharedPreferences = securePrefs.value

    fun hasAccessToken(): Boolean = accessToken() != null

    fun hasRefreshToken(): Boolean = refreshToken() != null

    fun accessToken(): String? = prefs().getString(KEY_ACCESS_TOKEN, null)

    fun refreshToken(): String? = prefs().getString(KEY_REFRESH_TOKEN, null)

    fun saveTokens(pair: TokenPair) {
        prefs().edit {
            putString("user_id", pair.userId)
            putString(KEY_ACCESS_TOKEN, pair.authToken.token)
            putString(KEY_REFRESH_TOKEN, pair.refreshToken.token)
        }
    }

    fun saveUser(user: User) {
        prefs().edit { putString(KEY_USER, gson.toJson(user)) }
    }

    /** Null when no user is stored or the stored text doesn't parse. */
    fun getCurrentUser(): User? {
        val json = prefs().getString(KEY_USER, null) ?: return null
        return try {
            gson.fromJson(json, User::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private companion object {
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_USER = "user"
    }
}
