/*
 * Renders a home-screen events block: a heading, at most two compact event cards and an optional
 * "view all" button. EventsSection starts from the cached list returned by
 * EventRepository.loadCachedEvents, launches LoadEventsEffect once with the events and error state
 * holders, and reorders whatever list those holders carry. The ordering puts upcoming events
 * first, then past ones, then undated ones, measured against the current time in novosibirskZone.
 * Each visible event is drawn by EventCardCompact, which forwards taps through the click lambda it
 * is given.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppFonts
import app.sync.EventRepository
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import com.renmefen.app.R
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.eventLocalDateTime
import com.renmefen.app.data.models.hasVisibleTime
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Zone used only to read the current wall-clock time when EventsSection orders events into
 * upcoming and past.
 */
public val novosibirskZone: ZoneId = ZoneId.of("Asia/Novosibirsk")

/**
 * Fixed-height card with the event image or a placeholder filling the background, the date
 * overlaid top-left, and a bottom row holding a name chip and, when hasVisibleTime is true, a time
 * chip; the whole card invokes onClick.
 */
@Composable
public fun EventCardCompact(
    event: Event,
    onClick: () -> Unit,
) {
    val cardShape = RoundedCornerShape(20.dp)
    val contentContext = LocalContext.current
    // Read once per composition and used both to add the time chip and its spacer, so the name
    // chip takes the full row when it is false.
    val showTime = event.hasVisibleTime()

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(145.dp)
                .clip(cardShape)
                .background(AppColors.warning)
                .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null or empty imageUrl skips Coil entirely and draws the bundled placeholder, so the
        // card never shows an empty background.
        if (!event.imageUrl.isNullOrEmpty()) {
            val request =
                ImageRequest.Builder(contentContext).apply {
                    data(event.imageUrl)
                    // The memory and disk caches share the same key from imageCacheKey, so cached
                    // images are looked up by that key and not by the URL in data.
                    memoryCacheKey(event.imageCacheKey)
                    diskCacheKey(event.imageCacheKey)
                    crossfade(true)
                }.build()

            // The placeholder painter shows while the request loads, and Crop fills the card's
            // 145dp height, trimming whatever overflows the image's aspect ratio.
            AsyncImage(
                model = request,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.placeholder),
                contentScale = ContentScale.Crop,
                contentDescription = event.name,
            )
        } else {
            Image(
                painter = painterResource(R.drawable.placeholder),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                contentDescription = event.name,
            )
        }

        // White text drawn over the image, clipped to one line with an ellipsis so a long date
        // cannot wrap into the bottom row.
        Text(
            text = event.date,
            modifier = Modifier.align(Alignment.TopStart).padding(12.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name chip whatever width the time chip and spacer leave, so a
            // long name is ellipsized instead of pushing the time out of the row.
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White)
                        .padding(horizontal = 12.dp, vertical = 7.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = event.name,
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            if (showTime) {
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier =
                        Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color.White)
                            .padding(horizontal = 12.dp, vertical = 7.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = event.time,
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.fontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

@Composable
public fun EventsSection(
    onViewAllClick: () -> Unit,
    onEventClick: (Event) -> Unit,
) {
    val contentContext = LocalContext.current
    // remember keeps one repository instance across recompositions and shares it between the
    // initial cache read and the load effect.
    val eventRepository = remember { EventRepository(contentContext) }
    val events =
        remember {
            // The first frame shows cached data at once, before any loading has run.
            mutableStateOf(eventRepository.loadCachedEvents())
        }
    val error =
        remember {
            // Starts with the not-loaded message only when the cache is empty; otherwise null
            // until the effect sets it.
            mutableStateOf<String?>(
                if (events.value.isEmpty()) "Мероприятия не загружены" else null,
            )
        }

    // Upcoming events (soonest first), then past events (latest first), then undated ones.
    val orderedEvents =
        remember(events.value) {
            // The block reruns only when events.value changes, so the current time is read at that
            // moment and is not refreshed while the list stays the same.
            val currentEvents = events.value
            if (currentEvents.isEmpty()) {
                emptyList()
            } else {
                // Converting to LocalDateTime makes it comparable with the zone-less value from
                // eventLocalDateTime.
                val nowNovosibirsk = ZonedDateTime.now(novosibirskZone).toLocalDateTime()
                val timedEvents = currentEvents.map { it to it.eventLocalDateTime() }

                // Events at or after now sort ascending, past events sort descending, and undated
                // ones keep their input order. With now at 12:00, A at 14:00, B at 10:00, C at
                // 16:00 and D undated, the result is A, C, B, D. A null time gives null from
                // isBefore, which matches neither the false nor the true filter, so those events
                // land only in the third group. distinctBy keeps the first event seen for each id,
                // so a duplicate keeps its earliest position.
                timedEvents
                    .filter { it.second?.isBefore(nowNovosibirsk) == false }
                    .sortedBy { it.second }
                    .map { it.first }
                    .plus(
                        timedEvents
                            .filter { it.second?.isBefore(nowNovosibirsk) == true }
                            .sortedByDescending { it.second }
                            .map { it.first },
                    )
                    .plus(
                        timedEvents
                            .filter { it.second == null }
                            .map { it.first },
                    )
                    .distinctBy { it.id }
            }
        }

    // Runs once when the section enters composition. The cached list stays on screen until the
    // result of `LoadEventsEffect` replaces it.
    LaunchedEffect(Unit) {
        // Receives the MutableState holders themselves rather than their current values, so
        // updates from the effect recompose this section and recompute orderedEvents.
        LoadEventsEffect(eventRepository, events, error)
    }

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = "Мероприятия",
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 2.dp),
            color = AppColors.outline,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.End,
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The message box appears only while the list is empty; when error is null it falls
            // back to the same default text.
            if (events.value.isEmpty()) {
                Text(
                    text = error.value ?: "Мероприятия не загружены",
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(20.dp))
                            .background(AppColors.disabled.copy(alpha = 0.08f))
                            .padding(20.dp),
                    color = AppColors.disabled,
                    fontSize = AppDimensions.adaptiveSp(12f, 14f, 16f, 18f),
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.fontFamily,
                    textAlign = TextAlign.Center,
                )
            }

            // Only the first two events of the ordered list get cards. With the example order A,
            // C, B, D, only A and C are shown.
            orderedEvents
                .take(2)
                .forEach { event ->
                    EventCardCompact(
                        event,
                        {
                            // Each card's lambda captures its own event, so a tap reports the
                            // event that was tapped.
                            onEventClick(event)
                        },
                    )
                }
        }

        // The button depends on the size of the unordered events list, which is never fewer than
        // the cards shown, and appears once there are three or more events.
        if (events.value.size > 2) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // Width is 70% of the row and the height is at least 50dp; the label allows two
                // lines and then ellipsizes.
                Button(
                    onClick = onViewAllClick,
                    modifier =
                        Modifier
                            .fillMaxWidth(0.7f)
                            .heightIn(min = 50.dp),
                    shape = RoundedCornerShape(14.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = AppColors.primary,
                        ),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                ) {
                    Text(
                        text = "Посмотреть все",
                        maxLines = 2,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.fontFamily,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center,
                        fontSize = AppDimensions.adaptiveSp(16f, 18f, 20f, 22f),
                    )
                }
            }
        }
    }
}
