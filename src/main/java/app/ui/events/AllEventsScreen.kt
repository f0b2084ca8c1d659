/*
 * Shows every event as a searchable list filtered by date and grouped by day, with a card
 * composable for each event. AllEventsScreen first shows the events cached by EventRepository,
 * then refreshes them once from the repository. The query, chosen date, focus and error state live
 * here as MutableState holders and are passed to AllEventsContent, which reads and writes them.
 * Each change to the query, date or event list recomputes the filtered list and its date groups.
 */
package app.ui.events

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.sync.EventRepository
import app.ui.components.SwipeBackWrapper
import app.media.layout.AppSpacing
import app.ui.AppShapes
import app.ui.AppFonts
import com.renmefen.app.R
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.eventLocalDate
import com.renmefen.app.data.models.hasVisibleTime
import java.time.LocalDate
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.util.AppUtils
import com.renmefen.app.AppColors

@Composable
fun AllEventsScreen(
    onBackClick: () -> Unit,
    onEventClick: (Event) -> Unit
) {
    val context = LocalContext.current
    val repository = remember { EventRepository(context) }
    // The cached list is read once, during the first composition, so the screen has content before
    // any refresh finishes; remember keeps it across recompositions.
    var allEvents by remember { mutableStateOf(repository.loadCachedEvents()) }
    val errorMessage = remember {
        // The error text is set only when the cache is empty, so a screen with cached events
        // starts with no error.
        mutableStateOf(if (allEvents.isEmpty()) "Мероприятия не загружены" else null)
    }
    val query = remember { mutableStateOf("") }
    val showDateFilter = remember { mutableStateOf(false) }
    val isSearchFocused = remember { mutableStateOf(false) }
    val selectedDate = remember { mutableStateOf<LocalDate?>(null) }
    val focusManager = LocalFocusManager.current

    // The Unit key runs the refresh once per entry into composition. A success replaces the list
    // and clears the error. A failure keeps the cached events and shows its message only when
    // there are none.
    LaunchedEffect(Unit) {
        repository.refreshEvents(
            onSuccess = { events ->
                allEvents = events
                errorMessage.value = null
            },
            onError = { message ->
                if (allEvents.isEmpty()) {
                    errorMessage.value = message
                }
            }
        )
    }

    // These are the dates offered by the date filter. Events whose date is null are dropped, and
    // the set removes repeated days.
    val availableDates = remember(allEvents) {
        allEvents.mapNotNull(Event::eventLocalDate).toSet()
    }
    // A blank query matches every event. Otherwise the query must appear, ignoring case, in the
    // name, in any tag or in the position, so "jazz" matches a tag "Jazz Night". A null position
    // becomes an empty string, and that never contains a non-blank query.
    val filteredEvents = remember(query.value, selectedDate.value, allEvents) {
        allEvents.filter { event ->
            val matchesQuery = query.value.isBlank() ||
                event.name.contains(query.value, ignoreCase = true) ||
                event.tags.any { it.contains(query.value, ignoreCase = true) } ||
                (event.position ?: "").contains(query.value, ignoreCase = true)
            // A null selected date turns the date filter off. Once a date is chosen, undated
            // events never match it.
            val matchesDate = selectedDate.value == null || event.eventLocalDate() == selectedDate.value
            matchesQuery && matchesDate
        }
    }

    // Undated events are grouped under LocalDate.MIN so that groupBy gets a non-null key. With the
    // reverse comparator, later days come before earlier ones and the MIN group comes last.
    val groupedEvents = remember(filteredEvents) {
        filteredEvents
            .groupBy { it.eventLocalDate() ?: LocalDate.MIN }
            .toSortedMap(eventDateComparator)
    }

    // The MutableState holders are passed as they are, not their values, so the content can change
    // the query, date, filter visibility and focus flag that drive the filtering above.
    SwipeBackWrapper(onBackClick) {
        AllEventsContent(
            availableDates, focusManager, filteredEvents, groupedEvents, onEventClick, onBackClick,
            isSearchFocused, query, selectedDate, showDateFilter, errorMessage
        )
    }
}

/** Latest date first, as the repository orders the events; the undated group (LocalDate.MIN) last. */
private val eventDateComparator: Comparator<LocalDate> = Comparator.reverseOrder()

/**
 * Card with the event image filling it, the name in a pill at the bottom left and, when the event
 * has a visible time, that time in a second pill at the right.
 */
@Composable
fun EventCard(
    event: Event,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // The card corner is the pill radius plus the small padding, so with a radius of 8 and a
    // padding of 4 the card rounds at 12 and the pills at 8.
    val eventCardShape = RoundedCornerShape(AppSpacing.smallPadding() + AppShapes.cornerRadius())
    val pillShape = RoundedCornerShape(AppShapes.cornerRadius())
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppUtils.cardMinHeight)
            .clip(eventCardShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // A null or empty URL skips the network request and shows the app logo instead.
        if (!event.imageUrl.isNullOrEmpty()) {
            val request = ImageRequest.Builder(context).apply {
                data(event.imageUrl)
                // Both the memory and disk caches are keyed by event.imageCacheKey instead of the
                // key that would come from the URL.
                memoryCacheKey(event.imageCacheKey)
                diskCacheKey(event.imageCacheKey)
                crossfade(true)
            }.build()
            // The logo is shown as a placeholder while the image loads.
            AsyncImage(
                request,
                event.name,
                Modifier.fillMaxSize(),
                placeholder = painterResource(id = R.drawable.ic_app_logo),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_app_logo),
                contentDescription = event.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(AppSpacing.contentPadding()),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With fill = false the name pill may shrink and cut a long name with an ellipsis,
            // leaving room for the time pill, but it does not stretch past a short name.
            Box(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .clip(pillShape)
                    .background(Color.White)
                    .padding(horizontal = AppSpacing.contentPadding(), vertical = AppSpacing.smallPadding())
            ) {
                Text(
                    text = event.name,
                    color = Color.Black,
                    fontSize = AppUtils.subtitleTextSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.primary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // The spacer and time pill are added only with a visible time, so without one the name
            // pill sits alone with no trailing gap.
            if (event.hasVisibleTime()) {
                Spacer(modifier = Modifier.width(AppSpacing.smallPadding()))
                Box(
                    modifier = Modifier
                        .clip(pillShape)
                        .background(Color.White)
                        .padding(horizontal = AppSpacing.contentPadding(), vertical = AppSpacing.smallPadding())
                ) {
                    Text(
                        text = event.time,
                        color = Color.Black,
                        fontSize = AppUtils.bodyTextSize,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.primary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
