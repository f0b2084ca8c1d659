/*
 * Mirrors an ExoPlayer's events into Compose state. Playing status goes into isRecording and the
 * player's reported duration into elapsedMillis. When playback ends, a dialog flag is set and the
 * final duration goes into lastDuration. As a Player listener, its two callbacks run whenever the
 * player it is registered on reports a change.
 */
package app.ui.animals;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class RecordingStateUpdater implements Player.Listener {
    public final ExoPlayer recorder;
    public final MutableState showDialog;
    public final MutableState isRecording;
    public final MutableLongState elapsedMillis;
    public final MutableLongState lastDuration;

    public RecordingStateUpdater(MutableState isRecording, ExoPlayer recorder, MutableLongState elapsedMillis, MutableState showDialog, MutableLongState lastDuration) {
        this.isRecording = isRecording;
        this.recorder = recorder;
        this.elapsedMillis = elapsedMillis;
        this.showDialog = showDialog;
        this.lastDuration = lastDuration;
    }

    @Override
    public final void onIsPlayingChanged(boolean value) {
        this.isRecording.setValue(Boolean.valueOf(value));
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        ExoPlayer mediaPlayerHandle = this.recorder;
        MutableLongState mutableLongState = this.elapsedMillis;
        // A null recorder skips the duration refresh, but the end-of-playback handling below still
        // runs.
        if (mediaPlayerHandle != null) {
            Long duration = Long.valueOf(mediaPlayerHandle.getDuration());
            // Only a positive duration reading overwrites elapsedMillis. A zero or negative reading
            // keeps the previous value.
            if (((Number) duration).longValue() <= 0) {
                duration = null;
            }
            if (duration != null) {
                mutableLongState.setLongValue(((Number) duration).longValue());
            }
        }
        // State 4 is Player.STATE_ENDED. The duration refreshed just above is used, so a 5000 ms
        // reading makes lastDuration 5000. If elapsedMillis is still 0, lastDuration keeps its
        // earlier value.
        if (state == 4) {
            this.showDialog.setValue(Boolean.TRUE);
            this.isRecording.setValue(Boolean.FALSE);
            long longValue = mutableLongState.getLongValue();
            Long elapsed = Long.valueOf(longValue);
            if (longValue <= 0) {
                elapsed = null;
            }
            this.lastDuration.setLongValue(elapsed != null ? elapsed.longValue() : this.lastDuration.getLongValue());
        }
    }
}
