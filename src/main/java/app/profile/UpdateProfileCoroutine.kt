/*
 * Sends the edited profile fields and the current user's id to the repository on the IO
 * dispatcher, then resumes on the caller's context to update the Compose states. On success the
 * held user is replaced by the one returned, and the saving flag is turned off while the success
 * flag is raised. On error the message is stored and the error flag is raised. The function only
 * ever turns isSaving off, so the caller sets it before calling.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.sync.AppealRepository
import app.sync.updateUserProfile
import com.renmefen.app.data.models.ApiResult
import com.renmefen.app.data.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("LongParameterList")
suspend fun UpdateProfileCoroutine(
    profileRepository: AppealRepository,
    profileState: MutableState<User?>,
    phoneState: MutableState<String>,
    nameState: MutableState<String>,
    emailState: MutableState<String>,
    cityState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    isSavingState: MutableState<Boolean>,
    successState: MutableState<Boolean>,
    errorMessageState: MutableState<String?>,
    errorState: MutableState<Boolean>,
) {
    // Both early returns, for no user or a user without an id, leave every state untouched,
    // including isSavingState.
    val profileModel = profileState.value ?: return
    val userId = profileModel.id ?: return

    // The phone is sent as shown, even if blank. The other three fields become null when blank, and
    // updateUserProfile takes them as empty text, so "  " is sent as "".
    val phoneValue = phoneState.value
    val nameValue = nameState.value.takeUnless { it.isBlank() }
    val emailValue = emailState.value.takeUnless { it.isBlank() }
    val cityValue = cityState.value.takeUnless { it.isBlank() }

    val response =
        withContext(Dispatchers.IO) {
            // Arguments go in the order phone, name, email, city, then the user id.
            profileRepository.updateUserProfile(
                phoneValue,
                nameValue.orEmpty(),
                emailValue.orEmpty(),
                cityValue.orEmpty(),
                userId,
            )
        }

    // Any ApiResult other than Success or Error changes nothing, so isSaving keeps its current
    // value.
    when (response) {
        is ApiResult.Success<*> -> {
            // The success payload is cast to User. loadingState is cleared only on this branch.
            profileState.value = response.data as User
            loadingState.value = false
            isSavingState.value = false
            successState.value = true
        }

        is ApiResult.Error -> {
            // On error the held user and the edited fields stay as they were, so the user can
            // retry.
            errorMessageState.value = response.message
            isSavingState.value = false
            errorState.value = true
        }

        else -> {}
    }
}
