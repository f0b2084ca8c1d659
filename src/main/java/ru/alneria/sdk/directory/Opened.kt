/*
 * Payload of the open variant of OpenStatus; timeUntilClose may be null.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.Duration

/** Opened. */
data class Opened(
    val timeUntilClose: Duration?,
) {
    companion object
}
