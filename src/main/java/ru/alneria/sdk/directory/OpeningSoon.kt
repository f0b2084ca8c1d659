/*
 * Payload of the opening-soon variant of OpenStatus; timeUntilOpen is never null.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.Duration

/** Открывается скоро. */
data class OpeningSoon(
    val timeUntilOpen: Duration,
) {
    companion object
}
