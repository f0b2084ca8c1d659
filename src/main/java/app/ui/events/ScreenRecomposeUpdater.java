package app.ui.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.compose.EventsSectionKt;
import app.ui.compose.NewsSectionKt;
import app.ui.food.PlacesScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for composables that take an action and a value callback. It calls the chosen one
 * again with the captured values.
 */
public final class ScreenRecomposeUpdater implements Function2 {
    public final d5.a_2 action;
    public final d5.c_2 valueCallback;
    public final int changed;
    // Selects which composable this restart lambda re-invokes.
    public final int kind;

    public ScreenRecomposeUpdater(d5.a_2 action, d5.c_2 valueCallback, int changed, int kind) {
        this.kind = kind;
        this.action = action;
        this.valueCallback = valueCallback;
        this.changed = changed;
    }

    /**
     * Fixes kind to 2, the eventsSection restart. The callback comes before the action here,
     * unlike in the four-argument constructor.
     */
    public ScreenRecomposeUpdater(d5.c_2 valueCallback, d5.a_2 action, int changed) {
        this.kind = 2;
        this.valueCallback = valueCallback;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The cast is to Integer, not Number, so any other boxed type fails here. The value itself
        // is never read in any branch.
        Integer changedValue = (Integer) changedArg;
        // Kinds 0 to 3 each name one composable. Every other kind takes the default branch.
        switch (this.kind) {
            case 0: {
                changedValue.intValue();
                // Bit 0 forces the call to run. updateChangedFlags rewrites the per-argument bits.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AllEventsScreenKt.AllEventsScreen(this.action, this.valueCallback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changedValue.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlacesScreen.placesScreen(this.action, this.valueCallback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changedValue.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventsSectionKt.eventsSection(this.action, this.valueCallback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                // getClass only dereferences the value, so a null throws. Nothing is read from it.
                changedValue.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NewsSectionKt.NewsSection(this.action, this.valueCallback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                changedValue.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                android.support.v4.media.session.b_2.a(this.action, this.valueCallback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
