package app.navigation;

import app.ui.components.Dimens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import d5.a_2;
import d5.e_2;

import kotlin.Unit;

/**
 * Calls Dimens.Section again with the values captured at construction. The composer's own changed
 * argument is ignored, and the result is always Unit.
 */
public final class SectionContent implements e_2 {
    public final boolean expanded;
    public final a_2 content;
    public final int changedFlags;
    public final int flags;

    public SectionContent(boolean expanded, a_2 content, int changedFlags, int flags) {
        this.expanded = expanded;
        this.content = content;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Bit 1 is OR-ed into the captured flags, which marks the call as forced, so Section runs
        // its body rather than skipping.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Dimens.Section(expanded, content, (Composer) composer, updatedChanged, flags);
        return Unit.INSTANCE;
    }
}
