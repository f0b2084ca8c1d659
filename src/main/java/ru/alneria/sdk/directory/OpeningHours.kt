package ru.alneria.sdk.directory

import ru.alneria.sdk.WeekTimeInterval

/** Время открытости. */
data class OpeningHours(

    /** Часы открытости по дням недели. */
    val weekOpeningHours: List<List<WeekTimeInterval>>,

    /** Часы закрытия по дням недели. */
    val weekClosingHours: List<List<ClosingHours>>,

    /** Признак открыто 24 часа 7 дней. */
    val isOpen24x7: Boolean,
) {
    /**
     * Both outer lists hold one inner list of intervals per day of week.
     */
    companion object
}
