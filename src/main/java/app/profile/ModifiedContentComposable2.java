/*
 * A restart body that redraws a profile button from captured arguments: a modifier, two texts, two
 * colours and a click action. On each call it forwards these with the composer to profileButton,
 * using a mask rebuilt from the captured changed value.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.util.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifiedContentComposable2 implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final long backgroundColor;
    public final long contentColor;
    public final Function0 onClick;
    public final int changed;

    /**
     * Unlike the card body, this one captures no enabled flag, so the forwarded call takes one
     * argument fewer.
     */
    public ModifiedContentComposable2(Modifier modifier, String title, String subtitle, long backgroundColor, long contentColor, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, a captured changed of 0 becomes 1, so the forwarded call is flagged as
        // forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String title = this.title;
        String subtitle = this.subtitle;
        long contentColor = this.contentColor;
        Function0 onClick = this.onClick;
        ComposeCalls.profileButton(this.modifier, title, subtitle, this.backgroundColor, contentColor, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
