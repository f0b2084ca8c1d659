/*
 * Compose dispose handler that undoes one registration, chosen by kind. Kind 0 clears a
 * LocationPermissionState's launcher, kind 1 unregisters an activity result launcher, and kinds 2
 * and 3 remove a back-press callback. Any other kind releases an ExoPlayer. Each branch casts
 * target, so its runtime type must match the kind.
 */
package app.effects;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;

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
            case 0: {
                ((LocationPermissionState) this.target).setPermissionLauncher(null);
                return;
            }
            case 1: {
                ActivityResultLauncherHolder holder = (ActivityResultLauncherHolder) this.target;
                ActivityResultLauncher launcher = holder.getLauncher();
                Unit unit;
                // unregister is called only when the holder has a launcher; unit records whether
                // that happened.
                if (launcher != null) {
                    launcher.unregister();
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // A holder whose launcher was never set makes disposal throw
                // IllegalStateException.
                if (unit == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                return;
            }
            case 2: {
                // Removes the callback: every registration it holds is cancelled.
                ((OnBackPressedCallback) this.target).remove();
                return;
            }
            case 3: {
                // Same removal as kind 2, for the other back-press callback.
                ((OnBackPressedCallback) this.target).remove();
                return;
            }
            default: {
                Player player = (Player) this.target;
                // A null player is allowed and skipped; a non-null one must be an ExoPlayer for
                // the cast to succeed.
                if (player != null) {
                    ((ExoPlayer) player).release();
                    return;
                }
                return;
            }
        }
    }
}
