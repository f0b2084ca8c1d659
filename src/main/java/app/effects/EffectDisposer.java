package app.effects;

import app.audio.AudioRecorder;
import app.audio.MediaPlayerHandle;
import app.location.LocationTracker;
import app.navigation.NavBackStackEntry;
import app.navigation.NavEntryHost;
import app.navigation.NavObserver;
import app.profile.StateUpdater;
import app.ui.animals.RecordingStateUpdater;
import app.ui.transition.TransitionDefaults;
import app.ui.transition.TransitionSpec;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.lifecycle.o_2;
import androidx.lifecycle.u_2;

import java.util.List;

/**
 * Compose effect cleanup. kind picks which registration held by owner is undone, using arg.
 */
public final class EffectDisposer implements DisposableEffectResult {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public EffectDisposer(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                ((o_2) this.owner).c((u_2) this.arg);
                return;
            }
            // Kinds 1, 2, 6, 7 and the default all remove arg from the tracker's listeners. A null
            // tracker is skipped.
            case 1: {
                LocationTracker locationTracker = (LocationTracker) this.owner;
                if (locationTracker != null) {
                    StateUpdater locationUpdateListener = (StateUpdater) this.arg;
                    locationTracker.listeners.remove(locationUpdateListener);
                }
                return;
            }
            case 2: {
                LocationTracker locationTracker2 = (LocationTracker) this.owner;
                if (locationTracker2 != null) {
                    StateUpdater locationUpdateListener2 = (StateUpdater) this.arg;
                    locationTracker2.listeners.remove(locationUpdateListener2);
                }
                return;
            }
            // Detaches the observer from the entry's lifecycle registry.
            case 3: {
                ((NavBackStackEntry) this.owner).lifecycleRegistry.removeObserver((NavObserver) this.arg);
                return;
            }
            case 4: {
                // The back-stack list is read at dispose time, and every entry in it is removed
                // from the host's store.
                for (NavBackStackEntry navBackStackEntry : (List<NavBackStackEntry>) ((State) this.owner).getValue()) {
                    NavEntryHost navEntryHost = (NavEntryHost) this.arg;
                    navEntryHost.getStore().remove(navBackStackEntry);
                }
                return;
            }
            case 5: {
                // Order is fixed: detach the listener, then stop and reset the player, then
                // release it. Each step checks owner for null on its own.
                MediaPlayerHandle player = (MediaPlayerHandle) this.owner;
                if (player != null) {
                    RecordingStateUpdater playerListener = (RecordingStateUpdater) this.arg;
                    ((AudioRecorder) player).removeListener(playerListener);
                }
                MediaPlayerHandle player2 = (MediaPlayerHandle) this.owner;
                if (player2 != null) {
                    // Stops playback and resets the current cues before the player is released
                    AudioRecorder recorder = (AudioRecorder) player2;
                    recorder.stop();
                    recorder.audioFocusManager.update(1, recorder.getPlayWhenReady());
                    recorder.stopInternal(null);
                    recorder.currentCues = new TransitionSpec(TransitionDefaults.EMPTY, recorder.playbackInfo.positionUs);
                }
                MediaPlayerHandle player3 = (MediaPlayerHandle) this.owner;
                if (player3 != null) {
                    ((AudioRecorder) player3).release();
                }
                return;
            }
            case 6: {
                LocationTracker locationTracker3 = (LocationTracker) this.owner;
                if (locationTracker3 != null) {
                    StateUpdater listener = (StateUpdater) this.arg;
                    locationTracker3.listeners.remove(listener);
                }
                return;
            }
            case 7: {
                LocationTracker locationTracker4 = (LocationTracker) this.owner;
                if (locationTracker4 != null) {
                    StateUpdater listener = (StateUpdater) this.arg;
                    locationTracker4.listeners.remove(listener);
                }
                return;
            }
            default: {
                LocationTracker locationTracker5 = (LocationTracker) this.owner;
                if (locationTracker5 != null) {
                    StateUpdater listener = (StateUpdater) this.arg;
                    locationTracker5.listeners.remove(listener);
                }
                return;
            }
        }
    }
}
