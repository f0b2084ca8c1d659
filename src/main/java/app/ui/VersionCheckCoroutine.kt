/*
 * Checks once for an app update. Only UpdateAvailable stores the version info and sets readyState;
 * NoUpdate and ErrorState just log and leave both states as they were.
 */
package app.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import app.sync.AppUpdateChecker
import app.sync.ErrorState
import app.sync.NoUpdate
import app.sync.UpdateAvailable
import com.renmefen.app.data.remote.VersionResponse

class VersionCheckCoroutine(
    private val repository: AppUpdateChecker,
    private val versionState: MutableState<VersionResponse?>,
    private val readyState: MutableState<Boolean>
) {
    suspend fun run() {
        // There is no dispatcher switch here, so checkForUpdate runs in the caller's context.
        when (val updateResult = repository.checkForUpdate()) {
            is UpdateAvailable -> {
                val remoteVersion = updateResult.versionInfo.version
                versionState.value = updateResult.versionInfo
                // readyState is set only after versionState, and never back to false here.
                readyState.value = true
            }
            is NoUpdate -> {
                Log.d("MainActivity", "Приложение актуально")
            }
            is ErrorState -> {
                Log.e("MainActivity", "Ошибка проверки версии: ${updateResult.message}")
            }
        }
    }
}
