package app.sync

import com.renmefen.app.data.remote.VersionResponse

/**
 * Result of AppUpdateChecker.checkForUpdate: UpdateAvailable, NoUpdate or ErrorState.
 */
sealed class UpdateCheckResult

/** The server offers a newer version than the installed one. */
data class UpdateAvailable(val versionInfo: VersionResponse) : UpdateCheckResult()

/** The installed version is the server's version or newer. */
object NoUpdate : UpdateCheckResult()
