/*
 * Renders a directory object's working hours as a card: a header row with a status icon tinted by
 * urgency, the status hint and an optional second line, plus a per-day schedule below it that can
 * be expanded. The public entry point reads the work status and opening hours from the view model
 * and draws nothing if either is null. The private composable owns the expanded flag and decides
 * whether the card can expand at all. When it is expanded, ScheduleBox groups neighbouring days
 * that have the same opening-hour text through weekDayRanges and draws one ScheduleRow per group.
 * Day indices are treated as zero-based from Monday throughout.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.alneria.sdk.compose.internal.dpSizeOf

import java.util.Calendar
import java.util.Locale

import ru.alneria.sdk.DayTime
import ru.alneria.sdk.Duration
import ru.alneria.sdk.WeekDay
import ru.alneria.sdk.WeekTime
import ru.alneria.sdk.WeekTimeInterval
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel
import ru.alneria.sdk.directory.Closed
import ru.alneria.sdk.directory.ClosedReason
import ru.alneria.sdk.directory.ClosingHours
import ru.alneria.sdk.directory.ClosingSoon
import ru.alneria.sdk.directory.OpenStatus
import ru.alneria.sdk.directory.Opened
import ru.alneria.sdk.directory.OpeningHours
import ru.alneria.sdk.directory.WorkStatus

/**
 * Рабочие часы объекта (директории).
 *
 * Ничего не показывает, если у объекта нет статуса работы или расписания.
 */
@Composable
public fun DirectoryObjectWorkingHoursComposable(
    viewModel: DirectoryObjectViewModel,
    icons: DirectoryObjectWorkingHoursComposableIcons = DirectoryObjectWorkingHoursComposableDefaults.icons,
    colors: DirectoryObjectWorkingHoursComposableColors = DirectoryObjectWorkingHoursComposableDefaults.colors(),
) {
    // Returning early from a composable emits no UI, so a missing status or schedule leaves no
    // empty card behind.
    val workStatus = viewModel.workStatus ?: return
    val openingHours = viewModel.openingHours ?: return
    DirectoryObjectWorkingHours(
        workStatus = workStatus,
        openingHours = openingHours,
        initialExpandState = false,
        icons = icons,
        colors = colors,
    )
}

/**
 * Takes initialExpandState as a parameter so the previews can start expanded while the public
 * entry point always starts collapsed.
 */
@Composable
private fun DirectoryObjectWorkingHours(
    workStatus: WorkStatus,
    openingHours: OpeningHours,
    initialExpandState: Boolean,
    icons: DirectoryObjectWorkingHoursComposableIcons,
    colors: DirectoryObjectWorkingHoursComposableColors,
) {
    val fonts = DirectoryObjectWorkingHoursComposableDefaults.fonts
    // remember has no key here, so today's index is computed once for the composable's lifetime
    // and does not change if the day rolls over while it stays on screen.
    val mondayZeroBasedToday = remember { calendarWeekDayToMondayZeroBased(Calendar.getInstance()) }
    // Расписание одинаково на все дни недели
    val isSameEveryDay = remember(openingHours) {
        // Days are compared by their formatted opening-hour text, so equal intervals on different
        // days count as the same schedule; a list with no days gives size 0, which counts as not
        // the same every day.
        openingHours.weekOpeningHours.distinctBy { it.formatWeekTimeIntervals() }.size == 1
    }
    // The flag is local to this composable and not saved, so it goes back to initialExpandState
    // whenever the composable leaves and re-enters composition.
    var isExpanded by remember { mutableStateOf(initialExpandState) }

    // The arrow points at 90 degrees when collapsed and 270 when expanded, and animateFloatAsState
    // animates between the two on each toggle.
    val angle by animateFloatAsState(
        targetValue = if (isExpanded) 270f else 90f,
        label = "Angle of expand button"
    )
    // Nothing extra would be shown for a 24x7 schedule or one that is the same every day, so in
    // those cases the header is not clickable and shows no arrow.
    val isExpandable = !openingHours.isOpen24x7 && !isSameEveryDay

    // animateContentSize comes after background, so the rounded background grows and shrinks
    // smoothly when the schedule is added or removed.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.backgroundColor, RoundedCornerShape(Dp(Constants.Layout.INSTANCE.cardCornerRadius_D9Ej5fM)))
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .clickable(interactionSource = null, indication = null, enabled = isExpandable) {
                    isExpanded = !isExpanded
                }
                .padding(horizontal = Dp(Constants.Layout.INSTANCE.containerFullPadding_D9Ej5fM)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dp(Constants.WorkingHours.INSTANCE.horizontalSpacing_D9Ej5fM)),
        ) {
            // The icon tint is the only place the open status shows its urgency; see alertColor.
            Icon(
                imageVector = ImageVector.vectorResource(icons.workingHoursIcon),
                contentDescription = null,
                tint = alertColor(workStatus, colors),
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = Dp(Constants.WorkingHours.INSTANCE.textTopPadding_D9Ej5fM))
                    .padding(end = Dp(Constants.WorkingHours.INSTANCE.textTrailingPadding_D9Ej5fM))
                    .padding(bottom = Dp(Constants.WorkingHours.INSTANCE.textBottomPadding_D9Ej5fM)),
                verticalArrangement = Arrangement.spacedBy(Dp(Constants.WorkingHours.INSTANCE.textStackSpacing_D9Ej5fM)),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = workStatus.openStatusHint, color = colors.scheduleColor,
                    fontWeight = fonts.scheduleFont.fontWeight,
                    fontSize = fonts.scheduleFont.fontSize
                )
                (workStatus.scheduleHint ?: lunchTimeString(mondayZeroBasedToday, openingHours))?.let {
                    Text(
                        text = it,
                        color = colors.breakColor,
                        fontWeight = fonts.breakFont.fontWeight,
                        fontSize = fonts.breakFont.fontSize
                    )
                }
            }
            if (isExpandable) {
                Icon(
                    imageVector = ImageVector.vectorResource(icons.expandButtonIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dpSizeOf(Constants.WorkingHours.INSTANCE.expandIconSize_MYxV2XQ))
                        .rotate(angle),
                    tint = colors.expandButtonColor,
                )
            }
        }

        // isExpandable is checked again because isExpanded can start true from initialExpandState
        // even when the schedule is not expandable, as in the 24x7 preview.
        if (isExpandable && isExpanded) {
            ScheduleBox(openingHours = openingHours, colors = colors)
        }
    }
}

@Composable
private fun ScheduleBox(
    openingHours: OpeningHours,
    colors: DirectoryObjectWorkingHoursComposableColors,
) {
    // The ranges depend only on openingHours, so they are recomputed only when a different
    // schedule is passed in.
    val rangeRows = remember(openingHours) { weekDayRanges(openingHours) }
    Column(
        modifier = Modifier
            .padding(top = Dp(Constants.WorkingHours.INSTANCE.sheetTopPadding_D9Ej5fM))
            .padding(horizontal = Dp(Constants.Layout.INSTANCE.containerFullPadding_D9Ej5fM)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        for ((index, rangeRow) in rangeRows.withIndex()) {
            // Dividers go between rows only, never above the first one.
            if (index > 0) {
                HorizontalDivider()
            }
            // Each row takes its hours from the first day of its range; closing hours are not part
            // of the grouping key, so merged days show the breaks of that first day.
            ScheduleRow(rangeRow, openingHours, colors)
        }
    }
}

@Composable
private fun ScheduleRow(
    weekDayRange: IntRange,
    openingHours: OpeningHours,
    colors: DirectoryObjectWorkingHoursComposableColors,
) {
    val fonts = DirectoryObjectWorkingHoursComposableDefaults.fonts
    Row(
        modifier = Modifier.padding(vertical = Dp(Constants.WorkingHours.INSTANCE.rowVerticalPadding_D9Ej5fM)),
        horizontalArrangement = Arrangement.spacedBy(Dp(Constants.WorkingHours.INSTANCE.rowHorizontalSpacing_D9Ej5fM)),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = weekDayString(weekDayRange),
            modifier = Modifier.weight(1f),
            color = colors.scheduleColor,
            fontWeight = fonts.scheduleFont.fontWeight,
            fontSize = fonts.scheduleFont.fontSize
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Shows one span from the first interval's start to the last interval's finish; gaps
            // between intervals are shown by the break line below it.
            Text(
                text = workingTimeString(weekDayRange.first, openingHours),
                color = colors.scheduleColor,
                fontWeight = fonts.scheduleFont.fontWeight,
                fontSize = fonts.scheduleFont.fontSize
            )
            breakingTimeString(weekDayRange.first, openingHours)?.let {
                Text(
                    text = it,
                    color = colors.breakColor,
                    fontWeight = fonts.breakFont.fontWeight,
                    fontSize = fonts.breakFont.fontSize
                )
            }
        }
    }
}

@Composable
@Preview(backgroundColor = 0xFF000000, showBackground = true)
private fun WorkingHoursDayPreview() {
    // The day preview uses the light color set on a dark preview background, and the night preview
    // uses the dark set on a light one.
    WorkingHoursPreview(DirectoryObjectWorkingHoursComposableDefaults.lightColors)
}

@Composable
@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
private fun WorkingHoursNightPreview() {
    WorkingHoursPreview(DirectoryObjectWorkingHoursComposableDefaults.darkColors)
}

@Composable
private fun WorkingHoursPreview(
    colors: DirectoryObjectWorkingHoursComposableColors,
) {
    // Shows three cases: a 24x7 schedule, which is not expandable; a week with the same hours
    // every day, which is also not expandable; and a week where Tuesday differs, which is the only
    // one that actually opens.
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val open24x7 = WorkStatus(
            true,
            "Open",
            OpenStatus(Opened(null)),
            "Open",
            "Open 24x7",
            null,
        )
        // With isOpen24x7 true, the seven empty day lists are never formatted into rows, because
        // the card cannot expand.
        val emptyWeek =
            OpeningHours(
                List(7) { listOf() },
                List(7) { listOf() },
                true,
            )
        DirectoryObjectWorkingHours(
            workStatus = open24x7,
            openingHours = emptyWeek,
            initialExpandState = true,
            icons = DirectoryObjectWorkingHoursComposableDefaults.icons,
            colors = colors,
        )
        val beforeLunch = WorkStatus(
            true,
            "Lunch break in 35 minutes",
            OpenStatus(ClosingSoon(Duration.ofMinutes(16), ClosedReason.LUNCH)),
            "Lunch break in 35 minutes",
            null,
            null,
        )
        val mondayToSunday =
            OpeningHours(
                listOf(
                    listOf(openedTime(WeekDay.MONDAY, 9, 0, 18, 0)),
                    listOf(openedTime(WeekDay.TUESDAY, 9, 0, 18, 0)),
                    listOf(openedTime(WeekDay.WEDNESDAY, 9, 0, 18, 0)),
                    listOf(openedTime(WeekDay.THURSDAY, 9, 0, 18, 0)),
                    listOf(openedTime(WeekDay.FRIDAY, 9, 0, 18, 0)),
                    listOf(openedTime(WeekDay.SATURDAY, 9, 0, 18, 0)),
                    listOf(openedTime(WeekDay.SUNDAY, 9, 0, 18, 0)),
                ),
                listOf(
                    listOf(closedTime(WeekDay.MONDAY, ClosedReason.LUNCH, 14, 0, 15, 0)),
                    listOf(closedTime(WeekDay.TUESDAY, ClosedReason.LUNCH, 14, 0, 15, 0)),
                    listOf(closedTime(WeekDay.WEDNESDAY, ClosedReason.LUNCH, 14, 0, 15, 0)),
                    listOf(closedTime(WeekDay.THURSDAY, ClosedReason.LUNCH, 14, 0, 15, 0)),
                    listOf(closedTime(WeekDay.FRIDAY, ClosedReason.LUNCH, 14, 0, 15, 0)),
                    listOf(closedTime(WeekDay.SATURDAY, ClosedReason.LUNCH, 14, 0, 15, 0)),
                    listOf(closedTime(WeekDay.SUNDAY, ClosedReason.LUNCH, 14, 0, 15, 0)),
                ),
                false,
            )
        DirectoryObjectWorkingHours(
            workStatus = beforeLunch,
            openingHours = mondayToSunday,
            initialExpandState = true,
            icons = DirectoryObjectWorkingHoursComposableDefaults.icons,
            colors = colors,
        )
        val beforeOpen = WorkStatus(
            false,
            "Closed until 14:00",
            OpenStatus(Closed(Duration.ofHours(1), ClosedReason.LUNCH)),
            "Closed until 14:00",
            "Daily 9:00–18:00",
            "Closed until 14:00",
        )
        // Monday and Wednesday to Friday share two intervals, Tuesday has three and the weekend is
        // empty, so weekDayRanges gives 0..0, 1..1, 2..4 and 5..6.
        val tuesdayBreaks =
            OpeningHours(
                listOf(
                    listOf(
                        openedTime(WeekDay.MONDAY, 9, 0, 13, 0),
                        openedTime(WeekDay.MONDAY, 14, 0, 18, 0),
                    ),
                    listOf(
                        openedTime(WeekDay.TUESDAY, 9, 0, 10, 5),
                        openedTime(WeekDay.TUESDAY, 10, 15, 13, 0),
                        openedTime(WeekDay.TUESDAY, 14, 0, 18, 0),
                    ),
                    listOf(
                        openedTime(WeekDay.WEDNESDAY, 9, 0, 13, 0),
                        openedTime(WeekDay.WEDNESDAY, 14, 0, 18, 0),
                    ),
                    listOf(
                        openedTime(WeekDay.THURSDAY, 9, 0, 13, 0),
                        openedTime(WeekDay.THURSDAY, 14, 0, 18, 0),
                    ),
                    listOf(
                        openedTime(WeekDay.FRIDAY, 9, 0, 13, 0),
                        openedTime(WeekDay.FRIDAY, 14, 0, 18, 0),
                    ),
                    listOf(),
                    listOf(),
                ),
                listOf(
                    listOf(closedTime(WeekDay.MONDAY, ClosedReason.LUNCH, 13, 0, 14, 0)),
                    listOf(
                        closedTime(WeekDay.TUESDAY, ClosedReason.WORK_TIME, 0, 0, 9, 0),
                        closedTime(WeekDay.TUESDAY, ClosedReason.BREAK, 10, 5, 10, 15),
                        closedTime(WeekDay.TUESDAY, ClosedReason.LUNCH, 13, 0, 14, 0),
                        closedTime(WeekDay.TUESDAY, ClosedReason.WORK_TIME, 18, 0, 0, 0),
                    ),
                    listOf(closedTime(WeekDay.WEDNESDAY, ClosedReason.LUNCH, 13, 0, 14, 0)),
                    listOf(closedTime(WeekDay.WEDNESDAY, ClosedReason.LUNCH, 13, 0, 14, 0)),
                    listOf(closedTime(WeekDay.WEDNESDAY, ClosedReason.LUNCH, 13, 0, 14, 0)),
                    listOf(),
                    listOf(),
                ),
                false,
            )
        DirectoryObjectWorkingHours(
            workStatus = beforeOpen,
            openingHours = tuesdayBreaks,
            initialExpandState = true,
            icons = DirectoryObjectWorkingHoursComposableDefaults.icons,
            colors = colors,
        )
    }
}

/**
 * Maps the four branches of OpenStatus.match, in order, to low, high, a duration-based choice, and
 * high alert colors.
 */
private fun alertColor(
    status: WorkStatus,
    colors: DirectoryObjectWorkingHoursComposableColors
): Color {
    return status.openStatus.match(
        {
            colors.lowAlertColor
        },
        {
            colors.highAlertColor
        },
        {
            // The medium color is used only while timeUntilClose is strictly greater than
            // criticalCloseDuration; when it is equal or less, the high alert color is used.
            if (it.timeUntilClose > Constants.INSTANCE.criticalCloseDuration) {
                colors.mediumAlertColor
            } else {
                colors.highAlertColor
            }
        },
        {
            colors.highAlertColor
        },
    )
}

@Composable
private fun workingTimeString(weekDayIndex: Int, hours: OpeningHours): String {
    val strings = DirectoryObjectWorkingHoursComposableDefaults.strings
    val times = hours.weekOpeningHours[weekDayIndex]
    // A day with no opening intervals shows the localized closed label instead of a time span.
    return if (times.isEmpty()) {
        stringResource(strings.closed)
    } else {
        // For example, Monday intervals 9:00–13:00 and 14:00–18:00 give "9:00–18:00", which
        // assumes the list is in time order.
        formatWeekTimeInterval(
            startTime = times.first().startTime,
            finishTime = times.last().finishTime,
        )
    }
}

@Composable
private fun breakingTimeString(weekDayIndex: Int, hours: OpeningHours): String? {
    val strings = DirectoryObjectWorkingHoursComposableDefaults.strings
    val breaks = hours.weekClosingHours[weekDayIndex]
    val result = buildString {
        // WORK_TIME entries mark the hours outside opening time, so continue skips them and only
        // lunch and break entries are listed.
        for ((interval, reason) in breaks) {
            val reasonText = when (reason) {
                ClosedReason.LUNCH -> stringResource(strings.lunch)
                ClosedReason.BREAK -> stringResource(strings.`break`)
                ClosedReason.WORK_TIME -> continue
            }
            // A comma goes in only before the second and later entries, so Tuesday in the preview
            // gives "<break> 10:05–10:15, <lunch> 13:00–14:00".
            if (isNotEmpty())
                append(", ")
            append(reasonText)
            append(' ')
            append(formatWeekTimeInterval(interval))
        }
    }
    // A day with no lunch or break entries builds an empty string, which becomes null so that
    // ScheduleRow leaves out the line.
    return result.takeIf(String::isNotBlank)
}

@Composable
private fun lunchTimeString(weekDayIndex: Int, hours: OpeningHours): String? {
    val strings = DirectoryObjectWorkingHoursComposableDefaults.strings
    // Only the first LUNCH entry of the day is used; break and work-time entries are ignored here.
    val lunch = hours.weekClosingHours[weekDayIndex].find { (_, reason) -> reason == ClosedReason.LUNCH }
    return lunch?.let { (interval, _) ->
        "${stringResource(strings.lunch)} ${formatWeekTimeInterval(interval)}"
    }
}

@Composable
private fun weekDayString(range: IntRange): String {
    val strings = DirectoryObjectWorkingHoursComposableDefaults.strings
    // Exactly Monday to Friday (indices 0..4) uses the single weekdays label instead of the first
    // and last day names.
    if (range == (0 until 5)) {
        return stringResource(strings.weekdaysLabel)
    }
    // The short-name array is indexed by the Monday-based day index, so it must list Monday first.
    val weekDays = stringArrayResource(strings.weekdayShort)
    return if (range.last == range.first) {
        weekDays[range.first]
    } else {
        // Two neighbouring days are joined with a comma ("Sat, Sun" style); three or more use a
        // dash between the first and last, e.g. indices 2..4 give Wednesday–Friday.
        val separator = if (range.last - range.first > 1) "–" else ", "
        "${weekDays[range.first]}$separator${weekDays[range.last]}"
    }
}

// Объединяет соседние дни с одинаковым расписанием в диапазоны
private fun weekDayRanges(hours: OpeningHours): List<IntRange> {
    // Every day either extends the last range or starts a new one, so the ranges cover all indices
    // in order with no gaps.
    val ranges = mutableListOf<IntRange>()
    val strings = hours.weekOpeningHours.map { it.formatWeekTimeIntervals() }
    // Starts as null, which never equals a formatted string, so day 0 always opens the first
    // range.
    var equalsTo: String? = null
    for ((index, string) in strings.withIndex()) {
        if (equalsTo == string) {
            // Moves the last range's end forward to include this day; for example, with key
            // strings A, A, A, A, A, "", "" the result is 0..4 and 5..6.
            ranges[ranges.lastIndex] = ranges.last().first..index
        } else {
            ranges.add(index..index)
            equalsTo = string
        }
    }
    return ranges
}

// Calendar.DAY_OF_WEEK начинается с воскресенья (1), сдвигаем так, чтобы понедельник был 0
private fun calendarWeekDayToMondayZeroBased(calendar: Calendar): Int =
    (calendar[Calendar.DAY_OF_WEEK] + 5) % 7

/**
 * Only the intervals' times are formatted; the WeekDay parts of startTime and finishTime are not
 * shown.
 */
private fun formatWeekTimeInterval(interval: WeekTimeInterval): String =
    formatWeekTimeInterval(interval.startTime, interval.finishTime)

private fun formatWeekTimeInterval(startTime: WeekTime, finishTime: WeekTime): String =
        "${startTime.formatWeekTime()}–${finishTime.formatWeekTime()}"

/**
 * The joined text is the equality key for grouping days; a day with no intervals becomes an empty
 * string, so closed days group together.
 */
private fun List<WeekTimeInterval>.formatWeekTimeIntervals(separator: String = ";"): String {
    return joinToString(separator, transform = ::formatWeekTimeInterval)
}

/**
 * Hours are not zero-padded and minutes are padded to two digits, so 9 hours 5 minutes becomes
 * "9:05"; the default locale controls the digits.
 */
private fun WeekTime.formatWeekTime(): String = String.format(
    Locale.getDefault(), "%d:%02d", time.hours, time.minutes
)

/**
 * A preview helper that builds one opening interval whose start and finish fall on the same given
 * day.
 */
private fun openedTime(
    day: WeekDay,
    startHour: Byte,
    startMinute: Byte,
    finishHour: Byte,
    finishMinute: Byte,
) = WeekTimeInterval(
    startTime = WeekTime(day, DayTime(startHour, startMinute)),
    finishTime = WeekTime(day, DayTime(finishHour, finishMinute)),
)

/**
 * A preview helper that wraps a same-day interval with its ClosedReason, in the form
 * breakingTimeString and lunchTimeString read back.
 */
private fun closedTime(
    day: WeekDay,
    reason: ClosedReason,
    startHour: Byte,
    startMinute: Byte,
    finishHour: Byte,
    finishMinute: Byte,
) = ClosingHours(
    WeekTimeInterval(
        startTime = WeekTime(day, DayTime(startHour, startMinute)),
        finishTime = WeekTime(day, DayTime(finishHour, finishMinute)),
    ),
    reason,
)
