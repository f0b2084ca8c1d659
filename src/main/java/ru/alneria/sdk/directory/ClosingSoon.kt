package ru.alneria.sdk.directory

import ru.alneria.sdk.Duration

/**
 * Закрытие, которое произойдет в течение недели.
 *
 * @property timeUntilClose Время до закрытия организации.
 * @property reason Причина закрытия организации.
 */
public data class ClosingSoon(
    public val timeUntilClose: Duration,
    public val reason: ClosedReason
) {
    /**
     * Empty companion, so extensions can be declared on ClosingSoon.
     */
    public companion object
}
