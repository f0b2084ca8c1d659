/*
 * Keeps the shown playback position and length in step with an ExoPlayer until isPlaying turns
 * false; with a null player the loop never starts.
 */
package app.ui.animals

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

// Refreshes position and duration every 250 ms while playback is active
suspend fun pollAudioProgress(player: ExoPlayer?, isPlaying: MutableState<Boolean>, position: MutableLongState, duration: MutableLongState) {
    while (isPlaying.value && player != null) {
        position.longValue = player.currentPosition.takeIf { it >= 0 } ?: 0L
        val d = player.duration
        // A duration of zero or less means the length is not known yet, so the last known length
        // is kept.
        if (d > 0) duration.longValue = d
        delay(250)
    }
}
