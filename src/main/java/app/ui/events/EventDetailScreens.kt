/*
 * Shows one event's details, or a message when there is no event to show. EventDetailScreen first
 * reads the event from the repository's current data. It then refetches on a background thread and
 * reads the event again. The loaded event, with an attendance status held by this screen, goes to
 * EventDetailContent. AttendanceButton draws a status and hands the next one to its caller. Both
 * the content and the placeholder are wrapped in SwipeBackWrapper with the same onBackClick.
 */
package app.ui.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.media.layout.AppSpacing
import app.sync.ErrorResult
import app.sync.EventCache
import app.sync.SuccessResult
import app.sync.EventRepository
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.AppFonts
import app.ui.AppShapes
import app.ui.components.SwipeBackWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun EventDetailScreen(eventId: Int, onBackClick: () -> Unit) {
    // Attendance starts as NOT_DECIDED whenever this screen enters composition, and the same state
    // object is handed to the content.
    val status = remember { mutableStateOf(FilterState.NOT_DECIDED) }
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // Remembered, so the repository is built once per screen instance and not on every
    // recomposition.
    val repository = remember { EventRepository(context) }
    // Filled at once from what the repository already holds, so an event found there shows before
    // the fetch below returns.
    val event = remember { mutableStateOf(repository.findEventById(eventId)) }
    // Starts with the not-loaded text only when that first lookup found nothing.
    val errorMessage = remember {
        mutableStateOf(if (event.value == null) "Мероприятие не загружено" else null)
    }

    // Runs again only when eventId changes. The fetch runs on Dispatchers.IO, then each branch
    // sets errorMessage and picks the next event value.
    LaunchedEffect(eventId) {
        // An Error result keeps the event already shown, so it is null only if none was found.
        event.value = when (
            val result = withContext(Dispatchers.IO) {
                repository.fetchEvents()
            }
        ) {
            is SuccessResult -> {
                errorMessage.value = null
                // The event is read again after the fetch, not taken from the result, so the
                // screen shows what the repository now holds for this id.
                repository.findEventById(eventId)
            }
            is EventCache -> {
                // A cache result is treated like a success, so no message is shown.
                errorMessage.value = null
                repository.findEventById(eventId)
            }
            is ErrorResult -> {
                errorMessage.value = result.message
                event.value
            }
        }
    }

    // Copied to a local val so the null check below smart-casts it to a non-null event.
    val loadedEvent = event.value
    if (loadedEvent == null) {
        // When a fetch failed, its message is shown in place of the default text.
        EventDetailPlaceholder(
            text = errorMessage.value ?: "Мероприятие не загружено",
            onBackClick = onBackClick,
        )
        // Returning early means the detail content never composes without an event.
        return
    }

    SwipeBackWrapper(onBackClick) {
        EventDetailContent(scrollState, loadedEvent, onBackClick, context, status)()
    }
}

/**
 * Puts the message screen under the same swipe-back handling as the loaded details.
 */
@Composable
fun EventDetailPlaceholder(
    text: String,
    onBackClick: () -> Unit,
) {
    SwipeBackWrapper(onBackClick) {
        EventDetailPlaceholderContent(text, onBackClick)
    }
}

/**
 * Holds no state of its own: a tap only reports the chosen status, so the caller must store it
 * before the buttons change.
 */
@Composable
fun AttendanceButton(
    status: FilterState,
    onStatusChange: (FilterState) -> Unit,
    modifier: Modifier,
) {
    // The same gap separates the question from the row and the two buttons from each other.
    val spacing = AppSpacing.medium
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // NOT_DECIDED offers GOING or NOT_GOING; after that one button switches between the two,
        // in the colour of the answer it gives, as the +/- buttons do.
        when (status) {
            FilterState.NOT_DECIDED -> {
                Text(
                    text = "Пойдёте ли вы на мероприятие?",
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.outline,
                    fontSize = AppDimensions.TextSize.subtitle,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.regular,
                    textAlign = TextAlign.Center,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both buttons have weight(1f), so they split the row's width equally after
                    // the gap.
                    Button(
                        onClick = { onStatusChange(FilterState.GOING) },
                        modifier = Modifier
                            .weight(1f)
                            .height(AppSpacing.buttonHeight),
                        shape = RoundedCornerShape(AppShapes.button),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                    ) {
                        Text(
                            text = "+",
                            color = Color(0xFF000F19),
                            fontFamily = AppFonts.bold,
                        )
                    }
                    Button(
                        onClick = { onStatusChange(FilterState.NOT_GOING) },
                        modifier = Modifier
                            .weight(1f)
                            .height(AppSpacing.buttonHeight),
                        shape = RoundedCornerShape(AppShapes.button),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.error),
                    ) {
                        Text(
                            text = "-",
                            color = Color(0xFF000F19),
                            fontFamily = AppFonts.bold,
                        )
                    }
                }
            }
            FilterState.NOT_GOING -> {
                // Fills the full width, since only one answer is offered once a choice has been
                // made.
                Button(
                    onClick = { onStatusChange(FilterState.GOING) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppSpacing.buttonHeight),
                    shape = RoundedCornerShape(AppShapes.button),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                ) {
                    Text(
                        text = "Вы пойдёте на мероприятие",
                        color = Color(0xFF000F19),
                        fontFamily = AppFonts.bold,
                    )
                }
            }
            FilterState.GOING -> {
                Button(
                    onClick = { onStatusChange(FilterState.NOT_GOING) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppSpacing.buttonHeight),
                    shape = RoundedCornerShape(AppShapes.button),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.error),
                ) {
                    Text(
                        text = "Вы не пойдёте на мероприятие",
                        color = Color(0xFF000F19),
                        fontFamily = AppFonts.bold,
                    )
                }
            }
        }
    }
}
