package ru.alneria.sdk.directory

import ru.alneria.sdk.WeekTimeInterval

/**
 * Закрытие, информация о котором известна с точностью до недели.
 *
 * @property interval Интервал, описывающий момент закрытия организации с точностью до недели.
 * @property reason Причина закрытия организации.
 */
public data class ClosingHours(
    public val interval: WeekTimeInterval,
    public val reason: ClosedReason
) {
    /**
     * Empty companion object, so extension members can be declared on ClosingHours itself.
     */
    public companion object
}
