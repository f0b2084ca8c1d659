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
import app.profile.ScreenLambda
import java.time.LocalDate

@Composable
fun LazyItemScope.EventDateFilterItem(
    eventDays: Set<LocalDate>,
    focusManager: FocusManager,
    selectedDate: MutableState<LocalDate?>,
    isDatePickerVisible: MutableState<Boolean>
) {
    // Reading the value here makes this item recompose when the date changes. The state object
    // itself goes to the callback so it can write back.
    val selectedDateValue = selectedDate.value

    EventCalendar(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppSpacing.sectionVertical),
        eventDays = eventDays,
        selectedDate = selectedDateValue,
        onDateSelected = remember(focusManager) {
            ScreenLambda(focusManager, selectedDate, isDatePickerVisible, 4)
        }
    )
}
