/*
 * A restart body that redraws a profile card button from the arguments it captured. It holds the
 * modifier, two texts, two colours, a click action and an enabled flag, and on each call forwards
 * them with the composer to the card-button helper. The caller's changed argument is only
 * type-checked; the mask actually sent is rebuilt from the captured changed value.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.util.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifiedContentComposable implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final long backgroundColor;
    public final long contentColor;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changed;

    /**
     * Every field is captured once here and never changes, so each recomposition redraws the same
     * card.
     */
    public ModifiedContentComposable(Modifier modifier, String title, String subtitle, long backgroundColor, long contentColor, Function0 onClick, boolean enabled, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 marks the call as forced so the helper does not skip it; for example, a
        // captured 4 becomes 5 before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String title = this.title;
        String subtitle = this.subtitle;
        Function0 onClick = this.onClick;
        boolean enabled = this.enabled;
        ComposeCalls.profileCardButton(this.modifier, title, subtitle, this.backgroundColor, this.contentColor, onClick, enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
