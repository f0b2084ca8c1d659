/*
 * Holds two actions and a set of change flags, and re-runs one of two composables with them on the
 * Composer passed in. Both branches pass the actions in stored order, first then second, so
 * swapping the constructor's first two arguments swaps their roles.
 */
package app.ui.animalcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import analytics.Analytics;
import o4.CameraScreenKt;
import functions.Action;
import functions.Function2;
import kotlin.Unit;

/**
 * Re-invokes a composable taking two actions: kind 0 calls Analytics.trackedPair, any other kind
 * calls CameraScreenKt.PermissionBlockedDialog.
 */
public final class PairComposable implements Function2 {

    public final int kind;
    public final Action first;
    public final Action second;
    public final int changed;

    /**
     * The third argument becomes the change flags and the fourth the kind, so callers pass the
     * flags before the kind.
     */
    public PairComposable(Action method, Action method2, int i9, int id) {
        this.kind = id;
        this.first = method;
        this.second = method2;
        this.changed = i9;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i9 = this.kind;
        Action method = this.first;
        Action method2 = this.second;
        switch (i9) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set before updateChangedFlags, so flags 0 become 1. The second argument
                // must be an Integer because it is cast, but the flags do not come from it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Analytics.trackedPair(method, method2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CameraScreenKt.PermissionBlockedDialog(method, method2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

}
