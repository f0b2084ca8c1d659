/*
 * Places the event calendar in a lazy list as a full-width item and links day taps to filter state
 * the caller owns. The current date is read to highlight it, and a tap writes back both the
 * selected date and the query.
 */
package app.ui.events

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import app.media.layout.AppSpacing
import java.time.LocalDate

@Composable
fun LazyItemScope.EventDateFilterItem(
    eventDays: Set<LocalDate>,
    focusManager: FocusManager,
    selectedDate: MutableState<LocalDate?>,
    query: MutableState<String>
) {
    // Reading value here makes this item recompose whenever the selection changes, so the
    // calendar's highlight stays current.
    val selectedDateValue = selectedDate.value

    EventCalendar(
        Modifier
            .fillMaxWidth()
            .padding(vertical = AppSpacing.sectionVertical),
        eventDays,
        selectedDateValue,
        // ScreenLambda's kind 4 (app/profile): picking the day already selected clears the
        // selection, any other day becomes selected; the text is emptied and focus dropped.
        remember(focusManager) {
            { date: LocalDate ->
                selectedDate.value = if (selectedDate.value == date) null else date
                // The query is emptied on every tap, including one that deselects the day, so that
                // tap leaves both the date and the query empty.
                query.value = ""
                focusManager.clearFocus()
            }
        }
    )
}
