/*
 * Puts the support appeal form inside SwipeBackWrapper, so a swipe gesture can leave the screen.
 * Every argument is forwarded unchanged by name to SupportAppealContent. The holders the caller
 * creates are therefore the same objects the form and its submit action read and write, and
 * nothing is stored or copied at this level.
 */
package app.profile

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import android.net.Uri
import app.sync.AppealRepository
import app.ui.components.SwipeBackWrapper
import kotlinx.coroutines.CoroutineScope

/**
 * The parameter order differs from SupportAppealContent, where onBackClick comes later. The call
 * below uses named arguments, so reordering either list does not change the call. A new parameter
 * on the form must be added here too and passed by name.
 */
@Composable
fun SupportAppealScaffoldContent(
    paddingValues: PaddingValues,
    onBackClick: () -> Unit,
    scrollState: ScrollState,
    nameText: MutableState<String>,
    nameState: MutableState<String?>,
    emailText: MutableState<String>,
    emailState: MutableState<String?>,
    topics: List<Pair<String, String>>,
    selectedTopic: MutableState<Pair<String, String>?>,
    topicState: MutableState<String?>,
    messageText: MutableState<String>,
    messageState: MutableState<String?>,
    attachmentLauncher: ActivityResultLauncher<String>,
    appealRepository: AppealRepository,
    coroutineScope: CoroutineScope,
    isDropdownExpanded: MutableState<Boolean>,
    attachments: MutableState<List<Uri>>,
    isSending: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState
) {
  // onBackClick goes both to SwipeBackWrapper as the swipe's back and to the form's back button, so
  // both routes run the same callback.
  SwipeBackWrapper(
    onSwipeBack = onBackClick,
    content = {
      SupportAppealContent(
        paddingValues = paddingValues,
        scrollState = scrollState,
        nameText = nameText,
        nameState = nameState,
        emailText = emailText,
        emailState = emailState,
        topics = topics,
        selectedTopic = selectedTopic,
        topicState = topicState,
        messageText = messageText,
        messageState = messageState,
        attachmentLauncher = attachmentLauncher,
        appealRepository = appealRepository,
        coroutineScope = coroutineScope,
        onBackClick = onBackClick,
        isDropdownExpanded = isDropdownExpanded,
        attachments = attachments,
        isSending = isSending,
        snackbarHostState = snackbarHostState
      )
    }
  )
}
