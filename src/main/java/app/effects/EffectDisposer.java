/*
 * Compose dispose handler that undoes a registration chosen by kind, with owner as the object
 * registered on and arg as what was registered. Kinds 0 and 3 remove lifecycle observers. Kind 4
 * completes the transition of each back stack entry held in a State. Kind 5 tears down a player.
 * Kinds 1, 2, 6, 7 and any other remove a StateUpdater from a LocationTracker's listeners. Each
 * branch casts owner and arg, so both must have the types their kind expects.
 */
package app.effects;

import app.location.LocationTracker;
import app.profile.StateUpdater;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;

import java.util.List;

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
                ((Lifecycle) this.owner).removeObserver((LifecycleObserver) this.arg);
                return;
            }
            case 1: {
                LocationTracker locationTracker = (LocationTracker) this.owner;
                // A null tracker is tolerated, and then nothing is removed.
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
            case 3: {
                ((NavBackStackEntry) this.owner).getLifecycle().removeObserver((LifecycleEventObserver) this.arg);
                return;
            }
            case 4: {
                // The list is read from the State at disposal time, so it holds the entries
                // current then; an empty list does nothing.
                for (NavBackStackEntry navBackStackEntry : (List<NavBackStackEntry>) ((State) this.owner).getValue()) {
                    ComposeNavigator navEntryHost = (ComposeNavigator) this.arg;
                    navEntryHost.onTransitionComplete(navBackStackEntry);
                }
                return;
            }
            case 5: {
                Player player = (Player) this.owner;
                if (player != null) {
                    // The listener is removed before stop and release, so it receives none of the
                    // events they produce.
                    Player.Listener playerListener = (Player.Listener) this.arg;
                    ((ExoPlayer) player).removeListener(playerListener);
                }
                Player player2 = (Player) this.owner;
                if (player2 != null) {
                    // Stops playback (ExoPlayer.stop also resets the current cues) before the player is released
                    ExoPlayer recorder = (ExoPlayer) player2;
                    recorder.stop();
                }
                Player player3 = (Player) this.owner;
                // Release comes last, and the player must not be used after it.
                if (player3 != null) {
                    ((ExoPlayer) player3).release();
                }
                return;
            }
            case 6: {
                LocationTracker locationTracker3 = (LocationTracker) this.owner;
                // Same removal as kinds 1 and 2; these branches differ only in the kind value that
                // selects them.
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
