/*
 * Builds a Compose support-appeal form: SupportAppealScreen owns all form state and passes it to
 * SupportAppealScaffoldContent, while the other composables here are reusable pieces for text
 * input, the message box, the topic dropdown and the attached-media preview. The screen reads the
 * current user once to prefill name and email, and keeps each field's value and its error text in
 * separate holders. The field composables hold no state of their own: they render the value given,
 * report edits through callbacks, and show an error line only when the error text is non-null.
 * Picked media goes into selectedMedia, and the preview row reports removals by list position.
 */
package app.profile

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import app.sync.AppealRepository
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.AppShapes

/**
 * Needs a BoxScope receiver because it aligns itself to the enclosing box's top-end corner.
 * Padding comes before size, so the inset lies outside the 24 dp square, and background and click
 * handling cover only that square.
 */
@Composable
fun BoxScope.RemoveMediaButton(onClick: () -> Unit) {
    val padding = AppDimensions.adaptiveDp(2.dp, 4.dp, 6.dp, 8.dp)
    Box(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(padding)
            .size(24.dp)
            .background(AppColors.background, RoundedCornerShape(AppShapes.small))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text("×", color = AppColors.white, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Shows a horizontally scrolling row of square thumbnails, each with its own remove button. Each
 * item of mediaList is passed unchanged to PremiumImage as its data, so the list may hold any type
 * that PremiumImage accepts.
 */
@Composable
fun SelectedMediaPreviewRow(mediaList: List<Any>, onRemove: (Int) -> Unit) {
    val context = LocalContext.current
    val spacing = AppDimensions.adaptiveDp(4.dp, 8.dp, 12.dp, 16.dp)
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // No key is given, so items are tracked by position, and the index passed to onRemove is
        // the item's current place in mediaList.
        itemsIndexed(mediaList) { index, media ->
            val path = media
            val size = AppDimensions.AppealFieldSize
            app.media.ui.premium.PremiumImage(
                data = path,
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .clip(RoundedCornerShape(AppShapes.small)),
                aspectRatio = 1f,
                content = {
                    Box(Modifier.size(size)) {
                        // The inner Box has the thumbnail's size, so the button's TopEnd alignment
                        // lands on the thumbnail's corner.
                        RemoveMediaButton { onRemove(index) }
                    }
                }
            )
        }
    }
}

@Composable
fun SupportAppealScreen(onBackClick: () -> Unit) {
    val context = LocalContext.current
    // remember keeps one repository instance for as long as the screen stays in composition.
    val appealRepository = remember { AppealRepository(context) }
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Read once on first composition and may be null, in which case name and email start empty.
    val user = remember { appealRepository.userPrefs.getCurrentUser() }
    // rememberSaveable keeps typed text and error messages across configuration changes, and the
    // initial value is used only when nothing was saved.
    val name = rememberSaveable { mutableStateOf(user?.name.orEmpty()) }
    val email = rememberSaveable { mutableStateOf(user?.email.orEmpty()) }
    // Holds one of the appealTypes pairs, and null means no topic is chosen yet.
    val topic = rememberSaveable { mutableStateOf<Pair<String, String>?>(null) }
    // Each pair holds the label shown to the user first and the value identifier second.
    val appealTypes = remember {
        listOf(
            "Техническое обращение" to "technical",
            "Обращение к Зоопарку" to "zoo"
        )
    }
    val description = rememberSaveable { mutableStateOf("") }
    // These holders use plain remember, so after recreation the dropdown closes, attached media is
    // cleared and the submitting flag resets, while the saveable text fields survive.
    val isDropdownExpanded = remember { mutableStateOf(false) }
    val selectedMedia = remember { mutableStateOf(emptyList<Uri>()) }
    val nameError = rememberSaveable { mutableStateOf<String?>(null) }
    val emailError = rememberSaveable { mutableStateOf<String?>(null) }
    val topicError = rememberSaveable { mutableStateOf<String?>(null) }
    val descriptionError = rememberSaveable { mutableStateOf<String?>(null) }
    val isSubmitting = remember { mutableStateOf(false) }
    
    val snackbarHostState = remember { SnackbarHostState() }

    // Picks the media files attached to the appeal; they join the picked ones, at most 10.
    val mediaPickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetMultipleContents(), StateUpdater(selectedMedia, 2)
    )

    // Keyed on the user id, but user is remembered without keys, so this runs on first composition
    // only. It fills a field only while it is still empty: if saved state restored a name but the
    // email was blank, only the email is prefilled.
    LaunchedEffect(user?.id) {
        if (user != null) {
            if (name.value.isEmpty()) name.value = user.name.orEmpty()
            if (email.value.isEmpty()) email.value = user.email.orEmpty()
        }
    }

    // The form gets the state holders themselves; each field's change handler there also clears
    // that field's error, so a validation message disappears as soon as the user edits the field.
    Scaffold(
        snackbarHost = { SupportAppealSnackbar(snackbarHostState)() },
        containerColor = AppColors.success
    ) { innerPadding ->
        SupportAppealScaffoldContent(
            innerPadding, onBackClick, scrollState,
            name, nameError,
            email, emailError,
            appealTypes,
            topic, topicError,
            description, descriptionError,
            mediaPickerLauncher, appealRepository, coroutineScope,
            isDropdownExpanded,
            selectedMedia,
            isSubmitting,
            snackbarHostState
        )
    }
}

/**
 * The default height limits scale AppSpacing.unit() by 1.1 and 1.8, and they reach the decorator
 * as plain floats. isError depends only on nullness, so an empty error string still marks the
 * field as an error and shows an empty line.
 */
@Composable
fun SupportInputField(
    text: String, 
    onValueChange: (String) -> Unit, 
    placeholder: String, 
    errorText: String?,
    keyboardType: KeyboardType, 
    minHeight: Dp = (AppSpacing.unit() * 1.1f).dp,
    maxHeight: Dp = (AppSpacing.unit() * 1.8f).dp,
    singleLine: Boolean = true
) {
    val isError = errorText != null
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.adaptiveDp(2.dp, 4.dp, 6.dp, 8.dp))
    ) {
        // The decorator draws the field frame and is given innerTextField, which it must place for
        // the editable text to appear.
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                color = AppColors.outline,
                fontSize = AppDimensions.adaptiveSp(12f, 14f, 16f, 18f),
                textAlign = TextAlign.Start
            ),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = singleLine,
            decorationBox = { innerTextField ->
                SupportInputFieldDecorator(singleLine, minHeight.value, maxHeight.value, isError, text, placeholder)(innerTextField)
            }
        )
        // The elvis is needed because the null check went through isError, which Kotlin does not
        // smart-cast back onto errorText.
        if (isError) {
            Text(
                text = errorText ?: "",
                color = AppColors.background,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * A multi-line variant of SupportInputField that requires explicit height limits and forwards
 * onClick to its decorator together with the error flag and current text.
 */
@Composable
fun SupportMessageField(
    text: String, 
    onValueChange: (String) -> Unit, 
    errorText: String?,
    keyboardType: KeyboardType, 
    minHeight: Dp,
    maxHeight: Dp,
    onClick: () -> Unit
) {
    val placeholder = "Ваш вопрос"
    val isError = errorText != null
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.adaptiveDp(2.dp, 4.dp, 6.dp, 8.dp))
    ) {
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                color = AppColors.outline,
                fontSize = AppDimensions.adaptiveSp(12f, 14f, 16f, 18f),
                textAlign = TextAlign.Start
            ),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = false,
            decorationBox = { innerTextField ->
                SupportMessageFieldDecorator(minHeight.value, maxHeight.value, isError, text, onClick)(innerTextField)
            }
        )
        // Same error-line pattern as in SupportInputField: it appears for any non-null error text.
        if (isError) {
            Text(
                text = errorText ?: "",
                color = AppColors.background,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * A dropdown picker: tapping the box toggles expanded through the caller, and the caller must feed
 * the new value back in for the menu to open or close. Choosing an item goes to onSelect as a
 * label string, and whether the menu then closes depends on the handler.
 */
@Composable
fun SupportSelectField(
    value: String,
    errorText: String?,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    items: List<String>,
    onSelect: (String) -> Unit
) {
    val placeholder = "Тип обращения"
    val isError = errorText != null
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.gap())
    ) {
        // The border turns to the error colour whenever errorText is non-null. clickable comes
        // before padding, so the whole padded area responds to taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.white, RoundedCornerShape(AppShapes.medium))
                .border(1.dp, if (isError) AppColors.background else AppColors.primary, RoundedCornerShape(AppShapes.medium))
                .clickable { onExpandedChange(!expanded) }
                .padding(horizontal = AppSpacing.horizontalPadding(), vertical = AppSpacing.verticalPadding())
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val bodyLarge = MaterialTheme.typography.bodyLarge
                // The check is for blank rather than empty, so a value of only spaces shows the
                // placeholder in the dimmed colour.
                Text(
                    text = if (value.isNotBlank()) value else placeholder,
                    color = if (value.isBlank()) AppColors.disabled.copy(alpha = 0.6f) else AppColors.outline,
                    style = bodyLarge
                )
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    tint = AppColors.disabled
                )
            }
            // Placed inside the Box, so the popup is anchored to the field, and a dismiss such as
            // a tap outside reports false.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { onExpandedChange(false) }
            ) {
                // DropdownMenuContent returns a function that is called here with the menu's scope
                // as its receiver.
                DropdownMenuContent(items, onSelect)(this)
            }
        }
        // Same pattern as the other fields: the error line appears only for a non-null message.
        if (isError) {
            Text(
                text = errorText ?: "",
                color = AppColors.background,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
