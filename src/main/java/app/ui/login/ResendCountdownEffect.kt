/*
 * Lowers secondsLeft by one after a one-second wait and stops at zero, so it must be called again
 * for each tick.
 */
package app.ui.login

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

internal suspend fun ResendCountdownEffect(secondsLeft: MutableIntState) {
    if (secondsLeft.intValue > 0) {
        delay(1000)
        secondsLeft.intValue--
    }
}
