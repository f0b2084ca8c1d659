/*
 * Tracks startup sync progress and one user choice in a private SharedPreferences file. Three
 * boolean flags are tested in a fixed order to report the earliest unfinished stage. The
 * audio-guide answer is stored as an int so that an unset key can be told apart from false.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SyncStatusStorage(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS_NAME = "sync_status"
        private const val KEY_VERSION_CHECKED = "version_checked"
        private const val KEY_DATA_DOWNLOADED = "data_downloaded"
        private const val KEY_IMAGES_DOWNLOADED = "images_downloaded"
        private const val KEY_OFFLINE_AUDIO_GUIDES = "offline_audio_guides_preference"
    }

    // the first step that has not finished yet
    fun getSyncStage(): SyncStage {
        return when {
            // Because the flags are tested in this order, a store with only data_downloaded set
            // still reports VERSION_CHECK.
            !prefs.getBoolean(KEY_VERSION_CHECKED, false) -> SyncStage.VERSION_CHECK
            !prefs.getBoolean(KEY_DATA_DOWNLOADED, false) -> SyncStage.DATA_DOWNLOAD
            !prefs.getBoolean(
                KEY_IMAGES_DOWNLOADED,
                false
            ) -> SyncStage.IMAGE_DOWNLOAD
            else -> SyncStage.COMPLETED
        }
    }

    // null while the user has not chosen yet
    fun getOfflineAudioGuidesPreference(): Boolean? {
        // -1 marks an unset key; any stored value other than 0 or 1 also reads as null.
        return when (prefs.getInt(
            KEY_OFFLINE_AUDIO_GUIDES,
            -1
        )) {
            0 -> false
            1 -> true
            else -> null
        }
    }

    // the user's answer to the offline audio guides question
    fun setOfflineAudioEnabled(enabled: Boolean) {
        prefs.edit { putInt(KEY_OFFLINE_AUDIO_GUIDES, if (enabled) 1 else 0) }
    }

    /**
     * For a null version, SharedPreferences treats putString as removing the key.
     */
    fun setCurrentVersion(version: String?) {
        prefs.edit {
            putString(
                "current_version", version
            )
        }
    }

}
