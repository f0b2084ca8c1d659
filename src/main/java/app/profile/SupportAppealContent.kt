/*
 * Renders a scrolling support-request form: a header with a back button and title, name and email
 * inputs, a topic picker, a message field with an attach action, a list of chosen attachments, and
 * a submit button. All form state lives in MutableState holders owned by the caller, and this
 * function only reads and writes them. Each input's change handler stores the new value and clears
 * the matching error holder, so an error shown under a field disappears as soon as the user edits
 * that field. Submitting hands the holders to SupportAppealSubmitAction, and its writes recompose
 * this form.
 */
package app.profile

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import android.net.Uri
import app.sync.AppealRepository
import app.ui.AppShapes
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import app.ui.Dimens
import app.ui.AppFonts
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions

@Composable
fun SupportAppealContent(
    paddingValues: PaddingValues,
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
    onBackClick: () -> Unit,
    isDropdownExpanded: MutableState<Boolean>,
    attachments: MutableState<List<Uri>>,
    isSending: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState
) {
  // padding(paddingValues) comes before verticalScroll, so the scaffold insets sit outside the
  // scrolling area. The horizontal padding comes after it, so it applies to the scrolled content
  // itself.
  Column(
    modifier = Modifier
        .fillMaxSize()
        .padding(paddingValues)
        .verticalScroll(scrollState)
        .padding(horizontal = AppSpacing.small()),
    verticalArrangement = Arrangement.spacedBy(AppSpacing.medium()),
    horizontalAlignment = Alignment.Start
) {
  Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(top = AppSpacing.small(), bottom = AppSpacing.medium()),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    IconButton(onClick = onBackClick, modifier = Modifier.height(Dimens.buttonHeight)) {
      Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }

    Text(
      text = "Задать вопрос",
      fontSize = AppDimensions.TextSize.display,
      fontWeight = FontWeight.Black,
      fontFamily = AppFonts.primaryFamily,
      color = AppColors.onSurface,
      modifier = Modifier.padding(end = AppSpacing.medium())
    )
  }

  // Setting nameState to null on every keystroke hides the error. It stays hidden until something
  // writes the holder again, such as the submit action.
  SupportInputField(
    nameText.value,
    { nameText.value = it; nameState.value = null },
    "Ваше имя",
    nameState.value,
    KeyboardType.Text
  )

  SupportInputField(
    emailText.value,
    { emailText.value = it; emailState.value = null },
    "Почта для ответа",
    emailState.value,
    KeyboardType.Email
  )

  // The picker shows only the first element of each topic pair, and an empty string when nothing
  // is picked. The second element is never shown here; it is kept in selectedTopic for the submit
  // action.
  SupportSelectField(
    selectedTopic.value?.first ?: "",
    topicState.value,
    isDropdownExpanded.value,
    { isDropdownExpanded.value = it },
    topics.map { it.first },
    { title: String ->
      selectedTopic.value = topics.firstOrNull { it.first == title }
      // The menu closes and the topic error clears only after a pick, so dismissing the menu
      // without choosing leaves any error in place.
      isDropdownExpanded.value = false
      topicState.value = null
    }
  )

  // The message field grows between 1.6 and 3 base line heights
  SupportMessageField(
    messageText.value,
    { messageText.value = it; messageState.value = null },
    messageState.value,
    KeyboardType.Text,
    (AppSpacing.unit() * 1.6f).dp,
    (AppSpacing.unit() * 3.0f).dp,
    { attachmentLauncher.launch("*/*") }
  )

  // Both the count label and the preview row are left out when the list is empty, so no empty
  // attachments section is drawn.
  if (attachments.value.isNotEmpty()) {
    Text(
      text = "Вложения: ${attachments.value.size}",
      color = AppColors.secondaryText,
      style = MaterialTheme.typography.bodySmall
    )
    // Removal works by value, not by index: the list minus an element drops its first occurrence
    // and yields a new list, which triggers recomposition. For example, [a, b, c] with index 1
    // gives [a, c]. If the same Uri appears twice, the earlier copy is removed, which looks the
    // same on screen.
    SelectedMediaPreviewRow(
      attachments.value,
      { index -> attachments.value = attachments.value - attachments.value[index] }
    )
  }

  Spacer(modifier = Modifier.height(AppSpacing.large()))

  // The holders themselves are passed, not their values, so the submit action can write errors, the
  // sending flag and attachments. The button is disabled while isSending is true, which blocks
  // repeat submits from it.
  Button(
    onClick = {
      SupportAppealSubmitAction(
        coroutineScope,
        nameText,
        nameState,
        emailText,
        emailState,
        messageText,
        messageState,
        selectedTopic,
        topicState,
        isSending,
        appealRepository,
        snackbarHostState,
        onBackClick,
        attachments
      ).invoke()
    },
    modifier = Modifier
        .fillMaxWidth()
        .height(AppSpacing.buttonHeight()),
    shape = RoundedCornerShape(AppShapes.medium),
    colors = ButtonDefaults.buttonColors(
      containerColor = AppColors.primary
    ),
    enabled = !isSending.value
  ) {
    // While sending, the spinner replaces the label inside the disabled button, so the button
    // keeps its full width and fixed height.
    if (isSending.value) {
      CircularProgressIndicator(color = AppColors.onPrimary)
    } else {
      Text(
        text = "Отправить вопрос",
        color = AppColors.onPrimary,
        style = MaterialTheme.typography.titleSmall,
        fontFamily = AppFonts.primaryFamily,
        fontWeight = FontWeight.SemiBold
      )
    }
  }

  Spacer(modifier = Modifier.height(AppSpacing.small()))
}
}
