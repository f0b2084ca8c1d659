/*
 * Restart callback for the event detail screen, keyed by an int value and a click action. Whatever
 * kind it holds, invoke calls EventDetailScreensKt.EventDetailScreen with the captured value and
 * action, passing the saved change flags with recomposition forced.
 */
package app.ui.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntRecomposeUpdater implements Function2 {
    public final int value;
    public final kotlin.jvm.functions.Function0 action;
    public final int changed;
    // Selects which composable this restart lambda re-invokes.
    public final int kind;

    public IntRecomposeUpdater(int value, kotlin.jvm.functions.Function0 action, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Both branches make the same call, so kind 0, 1 or any other number redraws the same
        // screen with the same arguments.
        switch (this.kind) {
            case 0: {
                // Bit 1 forces the screen to run again; the changed argument of invoke is only
                // unboxed, which throws on null, and then dropped.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventDetailScreensKt.EventDetailScreen(this.value, this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventDetailScreensKt.EventDetailScreen(this.value, this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
