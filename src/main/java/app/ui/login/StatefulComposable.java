/*
 * Restart thunk that calls PhoneInputScreen again with the captured content callback and enabled
 * flag. It passes the stored changed bits, with bit 0 set, through updateChangedFlags. The Integer
 * argument is only cast and otherwise unused.
 */
package app.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatefulComposable implements Function2 {
    public final Function1 content;
    public final boolean enabled;
    public final int changedBits;

    /**
     * The parameter order differs from PhoneInputScreen's (content, enabled), so callers pass
     * changedBits first.
     */
    public StatefulComposable(int changedBits, boolean enabled, Function1 content) {
        this.content = content;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    @Override // d5.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // For example, changedBits 4 becomes 5 before updateChangedFlags.
        final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        LoginScreensKt.PhoneInputScreen(this.content, this.enabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
