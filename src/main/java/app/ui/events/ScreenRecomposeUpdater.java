/*
 * Restart callback shared by several list and screen composables that all take a no-argument
 * action and a one-argument callback. The kind field picks which composable invoke calls again.
 * The captured change flags always go through with recomposition forced, so each redraw reruns the
 * chosen composable with the same two callbacks.
 */
package app.ui.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.compose.EventsSectionKtKt;
import app.ui.compose.NewsSectionKt;
import app.ui.food.PlacesScreen;
import app.navigation.AllNewsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposeUpdater implements Function2 {
    public final Function0 action;
    public final Function1 valueCallback;
    public final int changed;
    // Selects which composable this restart lambda re-invokes.
    public final int kind;

    /**
     * General constructor; the caller supplies kind, which invoke maps to a composable.
     */
    public ScreenRecomposeUpdater(Function0 action, Function1 valueCallback, int changed, int kind) {
        this.kind = kind;
        this.action = action;
        this.valueCallback = valueCallback;
        this.changed = changed;
    }

    /**
     * Convenience constructor with the two callbacks in the opposite order. It always sets kind 2,
     * so invoke calls EventsSection.
     */
    public ScreenRecomposeUpdater(Function1 valueCallback, Function0 action, int changed) {
        this.kind = 2;
        this.valueCallback = valueCallback;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        // Kind 0 redraws AllEventsScreen, 1 PlacesScreen.Screen, 2 EventsSection and 3
        // NewsSection. Any other value, such as 4, falls back to AllNewsScreen. Every branch first
        // touches the changed argument, so a null there throws before any screen runs.
        switch (this.kind) {
            case 0: {
                changedValue.intValue();
                // OR-ing 1 into the saved flags forces the screen to recompose; updateChangedFlags
                // then adapts the flags for this restart.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AllEventsScreenKt.AllEventsScreen(this.action, this.valueCallback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changedValue.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlacesScreen.Screen(this.action, this.valueCallback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changedValue.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventsSectionKtKt.EventsSection(this.action, this.valueCallback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                // getClass here only dereferences the argument, so it throws on null like the
                // intValue calls in the other branches; the value itself is never read.
                changedValue.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NewsSectionKt.NewsSection(this.action, this.valueCallback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                changedValue.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AllNewsScreenKt.AllNewsScreen(this.action, this.valueCallback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
