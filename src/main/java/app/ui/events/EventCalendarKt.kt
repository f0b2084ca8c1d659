/*
 * Draws a month calendar card. EventCalendar keeps the shown month in remembered state, and its
 * two arrow buttons step that month back or forward. CalendarGrid lays the month out as
 * Monday-first weeks of DayCell tiles. Each tile is styled by whether it is selected, whether it
 * belongs to the shown month and whether it has events. Only event days of the shown month send
 * clicks to onDayClick. Weekday and month names use the Russian locale.
 */
package app.ui.events

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renmefen.app.AppColors
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import app.ui.AppFonts
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun CalendarArrowButton(url: String, description: String, onClick: () -> Unit) {
    // Read here in the composable body because ImageRequest.Builder needs a Context and
    // CompositionLocals can only be read during composition.
    val context = LocalContext.current
    // A 36dp box clipped with an 18dp corner radius is a circle, and clickable comes after clip,
    // so both the touch ripple and the tap area stay round.
    val buttonModifier = Modifier
        .size(36.dp)
        .clip(RoundedCornerShape(18.dp))
        .clickable(onClick = onClick)
    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        val builder = ImageRequest.Builder(context)
        builder.data(url)
        // The arrow assets are SVG files, so the request is given Coil's SVG decoder factory.
        builder.decoderFactory(SvgDecoder.Factory())
        AsyncImage(
            model = builder.build(),
            modifier = Modifier.size(34.dp),
            contentDescription = description,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun CalendarGrid(month: YearMonth, eventDates: Set<LocalDate>, selectedDate: LocalDate?, onDayClick: (LocalDate) -> Unit) {
    val firstDay = month.atDay(1)
    // Weeks start on Monday
    val startOffset = firstDay.dayOfWeek.value - 1
    // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so startOffset is 0 to 6.
    val daysInMonth = month.lengthOfMonth()
    // This is a ceiling division with a floor of five rows. A 31-day month starting on Sunday
    // gives (6+31+6)/7 = 6 weeks. A 28-day February starting on Monday gives 34/7 = 4, which maxOf
    // raises to 5, so the last row shows next month's days.
    val weeks = maxOf(5, (startOffset + daysInMonth + 6) / 7)
    // This is the Monday on or before the 1st. Cells before the 1st and after the month's last day
    // hold dates from the neighbouring months.
    val gridStart = firstDay.minusDays(startOffset.toLong())
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        repeat(weeks) { weekIndex ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                repeat(7) { dayIndex ->
                    val date = gridStart.plusDays((weekIndex * 7 + dayIndex).toLong())
                    // False for the leading and trailing dates from other months, which are then
                    // drawn faded and are not clickable.
                    val isCurrentMonth = YearMonth.from(date) == month
                    val hasEvents = eventDates.contains(date)
                    val isSelected = date == selectedDate
                    // Keyed on both the callback and the date, so each cell keeps the same lambda
                    // across recompositions and gets a new one only when either key changes.
                    val onClickAction = remember(onDayClick, date) { { onDayClick(date) } }
                    DayCell(
                        date = date,
                        isCurrentMonth = isCurrentMonth,
                        hasEvents = hasEvents,
                        isSelected = isSelected,
                        onClick = onClickAction,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

@Composable
fun DayCell(date: LocalDate, isCurrentMonth: Boolean, hasEvents: Boolean, isSelected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    var weekdayText = date.dayOfWeek.getDisplayName(TextStyle.SHORT_STANDALONE, Locale("ru"))
    // The empty check guards the index 0 access. Only the first letter is title-cased, so a short
    // name such as "пн" becomes "Пн".
    if (weekdayText.isNotEmpty()) weekdayText = weekdayText[0].titlecase(Locale("ru")) + weekdayText.substring(1)
    // Selection is checked first, so a selected date gets the primary colour even when it lies
    // outside the shown month or has no events.
    val backgroundColor = if (isSelected) AppColors.primary else if (isCurrentMonth && hasEvents) Color.White.copy(alpha = 0.96f) else Color.White.copy(alpha = 0.3f)
    val weekdayColor = if (isSelected) Color.White else if (isCurrentMonth && hasEvents) Color(0xFF4D4D4D) else Color(0xFF9A8F7D)
    val dayColor = if (isSelected) Color.White else if (isCurrentMonth && hasEvents) AppColors.primary else AppColors.primary.copy(alpha = 0.42f)
    
    // Clip comes before background so the fill has rounded corners. The padding is added after
    // clickable below, so the whole tile, not just its text, takes taps.
    val cellBaseModifier = modifier
        .height(66.dp)
        .clip(RoundedCornerShape(10.dp))
        .background(backgroundColor)
    
    // Only days of the shown month that have events are clickable
    val cellModifier = if (isCurrentMonth && hasEvents) cellBaseModifier.clickable(onClick = onClick).padding(top = 8.dp, bottom = 6.dp) else cellBaseModifier.padding(top = 8.dp, bottom = 6.dp)

    Column(modifier = cellModifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = weekdayText, color = weekdayColor, fontSize = 18.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.family, textAlign = TextAlign.Center, lineHeight = 20.sp)
        Text(text = date.dayOfMonth.toString(), color = dayColor, fontSize = 21.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.family, textAlign = TextAlign.Center, lineHeight = 22.sp)
    }
}

@Composable
fun EventCalendar(modifier: Modifier, set: Set<LocalDate>, date: LocalDate?, onDayClick: (LocalDate) -> Unit) {
    // Keyed on the event set. When a set unequal to the previous one arrives, the shown month
    // resets to date, else to the set's first element in iteration order, else to today. A change
    // to date alone does not move the shown month.
    val monthState = remember(set) {
        val startDate = date ?: set.firstOrNull() ?: LocalDate.now()
        mutableStateOf(YearMonth.from(startDate))
    }
    val month by monthState
    val russianLocale = remember { Locale("ru") }
    // Recomputed only when month changes, and uses the same first-letter capitalisation as the
    // weekday labels.
    val monthName = remember(month) { 
        val name = month.month.getDisplayName(TextStyle.FULL_STANDALONE, russianLocale)
        if (name.isNotEmpty()) name[0].titlecase(russianLocale) + name.substring(1) else name
    }
    
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Color(0xFFFFB24D))
            .padding(horizontal = 22.dp, vertical = 18.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(text = "$monthName ${month.year}", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.family)
            Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
                // YearMonth arithmetic rolls over the year, so January 2024 minus one month
                // becomes December 2023.
                CalendarArrowButton(url = "file:///android_asset/svg/arrowcrwhiterleft.svg", description = "Предыдущий месяц", onClick = remember(monthState) { { monthState.value = monthState.value.minusMonths(1) } })
                CalendarArrowButton(url = "file:///android_asset/svg/arrowcrwhiteright.svg", description = "Следующий месяц", onClick = remember(monthState) { { monthState.value = monthState.value.plusMonths(1) } })
            }
        }
        // date is passed as the selection, so it is highlighted even when it shows up among the
        // leading or trailing days of another month.
        CalendarGrid(month, set, date, onDayClick = onDayClick)
    }
}
