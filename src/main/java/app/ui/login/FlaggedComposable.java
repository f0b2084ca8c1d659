/*
 * Restart thunk that calls PinDigitBox again with the text and three boolean flags captured at
 * construction. It passes the stored changed bits, with bit 0 set, through updateChangedFlags. The
 * Integer argument from the caller is unboxed and dropped.
 */
package app.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class FlaggedComposable implements Function2 {
    public final String text;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final int changedBits;

    /**
     * The flags are stored in the same order PinDigitBox receives them, so swapping arguments here
     * swaps their meaning there.
     */
    public FlaggedComposable(String text, boolean flagOne, boolean flagTwo, boolean flagThree, int changedBits) {
        this.text = text;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.changedBits = changedBits;
    }

    @Override // d5.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        CodeInputComposables.INSTANCE.PinDigitBox(this.text, this.flagOne, this.flagTwo, this.flagThree, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
