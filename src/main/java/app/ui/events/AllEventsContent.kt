package app.ui.events

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.ui.AppShapes
import app.ui.Dimens
import androidx.compose.runtime.currentComposer
import com.renmefen.app.data.models.Event
import java.time.LocalDate
import java.util.SortedMap

/**
 * Screen for the full event list. The MutableState holders are passed on rather than read here, so
 * the search row, the calendar toggle and the list all write and observe the same state objects.
 */
@Composable
fun AllEventsContent(
    eventDates: Set<LocalDate>,
    focusManager: FocusManager,
    events: List<Event>,
    eventsByDate: SortedMap<LocalDate, List<Event>>,
    onEventClick: (Event) -> Unit,
    onBackClick: () -> Unit,
    isSearchFocused: MutableState<Boolean>,
    query: MutableState<String>,
    selectedDate: MutableState<LocalDate?>,
    showCalendar: MutableState<Boolean>,
    errorMessage: MutableState<String?>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppSpacing.regular),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppSpacing.regular),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.size(Dimens.iconButtonSize)
            ) {
                MainComposableSingletons.backButtonLambda.invoke(currentComposer, 0)
            }
            // weight(1f) gives the title all width left beside the back button, so TextAlign.End
            // places it at the right edge.
            Text(
                text = "Мероприятия",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 0.dp, end = AppSpacing.regular, top = 0.dp, bottom = 0.dp),
                color = AppColors.outline,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.headlineMedium
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppSpacing.regular),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.gap),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Takes the width left after the fixed square toggle. The border turns primary while
            // isSearchFocused is true and errorContainer otherwise.
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .height(AppSpacing.controlSize),
                shape = RoundedCornerShape(AppShapes.cornerRadius),
                color = Color.White,
                border = BorderStroke(1.dp, if (isSearchFocused.value) AppColors.primary else AppColors.errorContainer)
            ) {
                SearchFieldRow(focusManager, isSearchFocused, query, selectedDate, showCalendar)
            }
            // The click lambda is remembered with no keys, so clickable gets the same instance on
            // every recomposition. It keeps the showCalendar object from the first composition.
            Surface(
                modifier = Modifier
                    .size(AppSpacing.controlSize)
                    .clickable(onClick = remember { { showCalendar.value = !showCalendar.value } }),
                shape = RoundedCornerShape(AppShapes.cornerRadius),
                color = AppColors.errorContainer
            ) {
                ViewToggleIcon(showCalendar)
            }
        }
        // The list content is rebuilt only when eventDates, focusManager, events, eventsByDate or
        // onEventClick changes. The state holders are not keys, so swapping one of them does not
        // rebuild it.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.regular),
            content = remember(eventDates, focusManager, events, eventsByDate, onEventClick) {
                EventListContent(
                    events, eventsByDate, showCalendar, eventDates, focusManager, selectedDate,
                    query, errorMessage, onEventClick
                )
            }
        )
    }
}
