package app.profile

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.sync.AppealRepository
import app.ui.components.SwipeBackWrapper
import com.renmefen.app.data.models.User
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps the profile content so that a swipe back calls the same onBackClick the content receives.
 */
@Suppress("LongParameterList")
@Composable
fun PersonalAccountContent2(
    paddingValues: PaddingValues,
    onBackClick: () -> Unit,
    scrollState: ScrollState,
    fullName: MutableState<String>,
    email: MutableState<String>,
    phone: MutableState<String>,
    address: MutableState<String>,
    appealRepository: AppealRepository,
    scope: CoroutineScope,
    onEditClick: () -> Unit,
    isLoading: Boolean?,
    isEditing: MutableState<Boolean>,
    isSaving: MutableState<Boolean>,
    isDeleting: MutableState<Boolean>,
    showSuccess: MutableState<Boolean>,
    context: Context,
    showOfflineDialog: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>,
    showError: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    currentUser: MutableState<User?>,
    showInDevelopment: MutableState<Boolean>,
) {
    SwipeBackWrapper(onSwipeBack = onBackClick) {
        // Arguments are passed by position. Many of them share the MutableState<String> or
        // MutableState<Boolean> type, so swapping two of them still compiles. Any change to the
        // parameter order must be mirrored exactly. onEditClick is the content's onLogout: both sign
        // out and account deletion leave the screen through it.
        PersonalAccountContent(
            paddingValues,
            scrollState,
            fullName,
            email,
            isLoading,
            isEditing,
            scope,
            appealRepository,
            phone,
            address,
            context,
            onEditClick,
            onBackClick,
            showOfflineDialog,
            showInDevelopment,
            isSaving,
            isDeleting,
            errorMessage,
            currentUser,
            showSuccess,
            showError,
            showDeleteDialog,
        )(currentComposer, 0)
    }
}
