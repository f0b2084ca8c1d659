package app.ui.animals;

import androidx.compose.runtime.MutableState;

import androidx.media3.common.BasePlayer;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind picks the action. 0 clears flag and then calls setPlayWhenReady(true) on target. Any other value calls
 * setPlayWhenReady(false) first and clears flag afterwards.
 */
public final class ActionRunnable implements Function0 {
    public final int kind;
    public final ExoPlayer target;
    public final MutableState flag;

    public ActionRunnable(ExoPlayer target, MutableState flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.flag.setValue(Boolean.FALSE);
                ExoPlayer player = this.target;
                player.setPlayWhenReady(true);
                player.setPlayWhenReady(true);
                return Unit.INSTANCE;
            default:
                // For non-zero kinds, target must be both BasePlayer and ExoPlayer, or the casts throw
                // ClassCastException.
                BasePlayer basePlayer = (BasePlayer) this.target;
                ((ExoPlayer) basePlayer).setPlayWhenReady(false);
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
