package app.ui.animals

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Refreshes position and duration every 250 ms while playback is active
suspend fun pollAudioProgress(player: Z0.r_2?, isPlaying: MutableState<Boolean>, position: MutableLongState, duration: MutableLongState) {
    while (isPlaying.value && player != null) {
        val impl = player as Z0.G_2
        // A negative position shows as 0. Duration keeps its last value until the player reports a
        // positive one.
        position.longValue = impl.C().takeIf { it >= 0 } ?: 0L
        val d = impl.H()
        if (d > 0) duration.longValue = d
        delay(250)
    }
}
