package app.sync

import android.content.Context
import app.di.ServiceLocator
import com.renmefen.app.data.remote.VersionApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Compares the latest version the server announces (GET api/version) with the installed app's
 * versionName. Versions are compared number by number ("1.10" is newer than "1.9"; a missing
 * number counts as 0); text that is not a number counts as 0.
 */
class AppUpdateChecker(context: Context) {
    private val appContext = context.applicationContext
    private val api: VersionApi by lazy { ServiceLocator.contentClient.create(VersionApi::class.java) }

    suspend fun checkForUpdate(): UpdateCheckResult = withContext(Dispatchers.IO) {
        try {
            val response = api.getLatestVersion()
            val versionInfo = response.body()
            if (!response.isSuccessful || versionInfo == null) {
                return@withContext ErrorState("HTTP ${response.code()}")
            }
            val installed = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
            if (isNewer(versionInfo.version, installed.orEmpty())) UpdateAvailable(versionInfo) else NoUpdate
        } catch (e: Exception) {
            ErrorState(e.message ?: e.toString())
        }
    }

    private fun isNewer(remote: String, installed: String): Boolean {
        val a = remote.trim().split('.').map { it.toIntOrNull() ?: 0 }
        val b = installed.trim().split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
