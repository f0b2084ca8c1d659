/*
 * Restart callback that re-draws an event-based composable with the Event and click action it
 * captured. The kind field picks the target. On each invocation the saved change flags are forced
 * and passed on, so the chosen composable runs again rather than being skipped.
 */
package app.ui.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.news.detail.NewsDetailScreenKt;
import app.ui.compose.EventsSectionKtKt;
import com.renmefen.app.data.models.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventRecomposeUpdater implements Function2 {
    public final Event event;
    public final kotlin.jvm.functions.Function0 action;
    public final int changed;
    // Selects which composable this restart lambda re-invokes.
    public final int kind;

    public EventRecomposeUpdater(Event event, kotlin.jvm.functions.Function0 action, int changed, int kind) {
        this.kind = kind;
        this.event = event;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Kind 0 re-runs AllEventsScreenKt.EventCard and kind 1
        // EventsSectionKtKt.EventCardCompact. Any other value, for example 2 or -1, falls to
        // NewsDetailScreenKt.LinkedEventButton.
        switch (this.kind) {
            case 0: {
                // Setting bit 1 in the saved flags forces recomposition; updateChangedFlags then
                // adapts them. The changed argument of invoke is only unboxed, which throws on
                // null, and is never used.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AllEventsScreenKt.EventCard(this.event, this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventsSectionKtKt.EventCardCompact(this.event, this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NewsDetailScreenKt.LinkedEventButton(this.event, this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
