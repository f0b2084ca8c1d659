/*
 * Starts one user sync on Dispatchers.IO when loadingState is false, the app is authenticated and
 * a current user is stored.
 */
package app.ui

import app.sync.AppealRepository
import app.sync.syncUser
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class LoadingCoroutine(
    private val viewModel: AppealRepository,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun run() {
        if (!loadingState.value && viewModel.isAuthenticated() && viewModel.userPrefs.getCurrentUser() != null) {
            // Set before the sync and never reset here, so this method does not run the sync again
            // if it fails.
            loadingState.value = true
            withContext(Dispatchers.IO) {
                viewModel.syncUser()
            }
        }
    }
}
