/*
 * Submits a name together with two optional values. It sets loading and clears the error at once,
 * then launches BikeListActionHandler in the given scope, passing it the repository, preferences,
 * callback and shared state to write.
 */
package app.ui.login

import androidx.compose.runtime.MutableState
import app.storage.AppPrefs
import app.sync.AppealRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NameSubmitHandler(
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val authApi: AppealRepository,
    private val prefs: AppPrefs,
    private val onAuthenticated: () -> Unit,
    private val userId: MutableState<String?>,
    private val step: MutableState<AuthStep>
) : (String, String?, String?) -> Unit {
    /**
     * p1 and p2 are passed on unchanged, and nothing here checks them or name.
     */
    override fun invoke(name: String, p1: String?, p2: String?) {
        isLoading.value = true
        error.value = null
        scope.launch {
            BikeListActionHandler(authApi, name, p1, p2, prefs, onAuthenticated, userId, step, isLoading, error)
        }
    }
}
