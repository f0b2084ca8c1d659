package app.profile

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.sync.AppealRepository
import app.ui.components.SwipeBackWrapper
import com.renmefen.app.data.models.User
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps the profile content so that a swipe back calls the same onBack the content receives.
 */
@Suppress("LongParameterList")
@Composable
fun PersonalAccountContent2(
    internalPadding: PaddingValues,
    onBack: Function0<Any?>,
    scrollState: ScrollState,
    profileState: MutableState<User?>,
    nameState: MutableState<String>,
    enabled: Boolean?,
    emailState: MutableState<String>,
    coroutineScope: CoroutineScope,
    repository: AppealRepository,
    saveLoadingState: MutableState<Boolean>,
    showEditScreenState: MutableState<Boolean>,
    context: Context,
    onProfileUpdated: Function0<Any?>,
    surnameState: MutableState<String>,
    phoneState: MutableState<String>,
    emergencyContactState: MutableState<String>,
    showLogoutDialogState: MutableState<Boolean>,
    showDeleteDialogState: MutableState<Boolean>,
    deleteLoadingState: MutableState<Boolean>,
    errorMessageState: MutableState<String?>,
    errorState: MutableState<Boolean>,
    successState: MutableState<Boolean>,
) {
    SwipeBackWrapper(onBack = onBack) {
        // Arguments are passed by position, and onBack sits after onProfileUpdated here. Many of
        // them share the MutableState<String> or MutableState<Boolean> type, so swapping two of
        // them still compiles. Any change to the parameter order must be mirrored exactly.
        PersonalAccountContent(
            internalPadding,
            scrollState,
            profileState,
            nameState,
            enabled,
            emailState,
            coroutineScope,
            repository,
            saveLoadingState,
            showEditScreenState,
            context,
            onProfileUpdated,
            onBack,
            surnameState,
            phoneState,
            emergencyContactState,
            showLogoutDialogState,
            showDeleteDialogState,
            deleteLoadingState,
            errorMessageState,
            errorState,
            successState,
        )
    }
}
