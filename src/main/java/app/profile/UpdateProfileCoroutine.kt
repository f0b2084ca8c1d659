package app.profile

import androidx.compose.runtime.MutableState
import app.sync.AppealRepository
import app.sync.UpdateUserProfileCoroutine
import com.renmefen.app.data.models.ApiResult
import com.renmefen.app.data.models.User
import kotlinx.coroutines.withContext

/**
 * Sends the edited fields and writes the outcome into the given states. If no profile is loaded,
 * or it has no id, it returns without touching any state.
 */
@Suppress("LongParameterList")
suspend fun UpdateProfileCoroutine(
    profileRepository: AppealRepository,
    profileState: MutableState<User?>,
    nameState: MutableState<String>,
    emailState: MutableState<String>,
    phoneState: MutableState<String>,
    emergencyContactState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    isSavingState: MutableState<Boolean>,
    successState: MutableState<Boolean>,
    errorMessageState: MutableState<String?>,
    errorState: MutableState<Boolean>,
) {
    val profileModel = profileState.value ?: return
    val userId = profileModel.id ?: return

    // The name is sent as typed, even if blank. The other three fields become null when blank, so
    // "  " is sent as null.
    val nameValue = nameState.value
    val emailValue = emailState.value.takeUnless { it.isBlank() }
    val phoneValue = phoneState.value.takeUnless { it.isBlank() }
    val emergencyValue = emergencyContactState.value.takeUnless { it.isBlank() }

    val response =
        withContext(n5.F_2.b) {
            UpdateUserProfileCoroutine(
                nameValue,
                emailValue,
                phoneValue,
                emergencyValue,
                profileRepository,
                userId,
            )
        }

    when (response) {
        is ApiResult.Success -> {
            // Only success replaces the profile and clears loadingState. Error sets only the
            // message, saving and error flags. Any other result leaves every state unchanged.
            profileState.value = response.data as User
            loadingState.value = false
            isSavingState.value = false
            successState.value = true
        }

        is ApiResult.Error -> {
            errorMessageState.value = response.message
            isSavingState.value = false
            errorState.value = true
        }

        else -> {}
    }
}
