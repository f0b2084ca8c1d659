/*
 * A restart body for a support message field. It captures the text value, change callback, label,
 * line count, two sizes and an action, and on each call forwards them with the composer to
 * supportMessageField. onValueChange is a one-argument Kotlin function and onAction takes none.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SizedTextComposable implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final String label;
    public final int lines;
    public final float firstSize;
    public final float secondSize;
    public final Function0 onAction;
    public final int changed;

    /**
     * The two floats are forwarded in this same order, firstSize then secondSize, so swapping them
     * here would swap them in the field.
     */
    public SizedTextComposable(String value, Function1 onValueChange, String label, int lines, float firstSize, float secondSize, Function0 onAction, int changed) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.lines = lines;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the captured mask so the field call is treated as forced; a captured 2
        // is sent on as 3 before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float secondSize = this.secondSize;
        Function0 onAction = this.onAction;
        app.util.ComposeCalls.supportMessageField(this.value, this.onValueChange, this.label, this.lines, this.firstSize, secondSize, onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
