/*
 * Restart callback for composables that take a text argument and an action. The kind field picks
 * which composable invoke calls again. Each branch hands over the captured text and action
 * together with the saved change flags, with recomposition forced, so the chosen screen or
 * placeholder is drawn again without a new call from its parent.
 */
package app.ui.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.news.detail.NewsDetailScreenKt;
import app.ui.food.FoodCafeScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringRecomposeUpdater implements Function2 {
    public final String text;
    public final Function0 action;
    public final int changed;
    // Selects which composable this restart lambda re-invokes.
    public final int kind;

    public StringRecomposeUpdater(String text, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Kind 0 redraws EventDetailPlaceholder. Kinds 1 and 2 both redraw FoodCafeScreen with
        // identical arguments. Any other value, such as 3, redraws NewsDetailPlaceholder.
        switch (this.kind) {
            case 0: {
                // Setting bit 1 in the stored flags makes the restart a forced recomposition. The
                // changed argument of invoke is only unboxed, which throws on null, and then
                // ignored.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventDetailScreensKt.EventDetailPlaceholder(this.text, this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FoodCafeScreenKt.FoodCafeScreen(this.text, this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FoodCafeScreenKt.FoodCafeScreen(this.text, this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // The fallback branch keeps the same forced-flag rule, so an unrecognised kind
                // still redraws a placeholder instead of doing nothing.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NewsDetailScreenKt.NewsDetailPlaceholder(this.text, this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
