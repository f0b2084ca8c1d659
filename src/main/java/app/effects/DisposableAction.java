package app.effects;

import app.audio.AudioRecorder;
import app.audio.MediaPlayerHandle;
import app.compose.util.BackPressHandler;
import app.compose.util.LauncherHolder;
import app.compose.util.ListenerHolder;
import app.launcher.ActivityLauncher;
import app.request.CancelableRequest;

import androidx.compose.runtime.DisposableEffectResult;

import java.util.Iterator;

import kotlin.Unit;

/**
 * Cleanup run when a Compose effect leaves composition; kind selects which target is released.
 */
public final class DisposableAction implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public DisposableAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            // Clears the stored launcher so the state no longer holds it after disposal.
            case 0: {
                ((LocationPermissionState) this.target).permissionLauncher = null;
                return;
            }
            case 1: {
                LauncherHolder holder = (LauncherHolder) this.target;
                ActivityLauncher launcher = holder.launcher;
                Unit unit;
                // Unregisters the launcher's key from its registry. An unset launcher throws
                // instead of passing silently.
                if (launcher != null) {
                    launcher.registry.unregister(launcher.key);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                return;
            }
            case 2: {
                // Cancels every request in the holder's listeners.
                Iterator iterator = ((ListenerHolder) this.target).listeners.iterator();
                while (iterator.hasNext()) {
                    ((CancelableRequest) iterator.next()).cancel();
                }
                return;
            }
            case 3: {
                // Same cancellation as kind 2, applied to the back-press handler's listeners.
                Iterator iterator = ((BackPressHandler) this.target).listeners.iterator();
                while (iterator.hasNext()) {
                    ((CancelableRequest) iterator.next()).cancel();
                }
                return;
            }
            // Any kind above 3 releases the player; a null player is skipped.
            default: {
                MediaPlayerHandle player = (MediaPlayerHandle) this.target;
                if (player != null) {
                    ((AudioRecorder) player).release();
                    return;
                }
                return;
            }
        }
    }
}
