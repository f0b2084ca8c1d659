/*
 * Starts a code request for a phone number. It saves the number, sets loading and clears any old
 * error on the calling thread, then launches SendCodeRequestEffect in the given scope, which
 * clears loading when the request ends.
 */
package app.ui.login

import androidx.compose.runtime.MutableState
import app.sync.AppealRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoginActionHandler(
    private val scope: CoroutineScope,
    private val currentPhone: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val authApi: AppealRepository,
    private val codeId: MutableState<String?>,
    private val step: MutableState<AuthStep>
) : (Any?) -> Unit {
    override fun invoke(target: Any?) {
        // This throws ClassCastException if target is not a String, and null fails too because the
        // cast is non-null.
        val phone = target as String
        currentPhone.value = phone
        isLoading.value = true
        error.value = null
        scope.launch {
            SendCodeRequestEffect(authApi, phone, codeId, step, isLoading, error)
        }
    }
}
