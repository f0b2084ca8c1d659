package app.navigation;

import androidx.activity.compose.BackHandlerKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Calls BackHandler again with the values captured at construction. The composer's own changed
 * argument is ignored, and the result is always Unit.
 */
public final class SectionContent implements Function2 {
    public final boolean expanded;
    public final Function0 content;
    public final int changedFlags;
    public final int flags;

    public SectionContent(boolean expanded, Function0 content, int changedFlags, int flags) {
        this.expanded = expanded;
        this.content = content;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Bit 1 is OR-ed into the captured flags, which marks the call as forced, so BackHandler runs
        // its body rather than skipping.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BackHandlerKt.BackHandler(expanded, content, (Composer) composer, updatedChanged, flags);
        return Unit.INSTANCE;
    }
}
