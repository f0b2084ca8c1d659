/*
 * A restart body for a support input field. It captures the value, change callback, label, hint,
 * line count, two sizes and an enabled flag, and on each call forwards them with the composer to
 * supportInputField. Compared with the message-field body, it carries a hint and an enabled flag
 * in place of a no-argument action.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final String label;
    public final String hint;
    public final int lines;
    public final float firstSize;
    public final float secondSize;
    public final boolean enabled;
    public final int changed;

    /**
     * The hint follows the label and comes before the line count, and the forwarded call keeps the
     * same order.
     */
    public TextFieldComposable(String value, Function1 onValueChange, String label, String hint, int lines, float firstSize, float secondSize, boolean enabled, int changed) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.hint = hint;
        this.lines = lines;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // A captured 8 is sent on as 9, with bit 0 marking the call as forced, before
        // updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String label = this.label;
        float secondSize = this.secondSize;
        boolean enabled = this.enabled;
        app.util.ComposeCalls.supportInputField(this.value, this.onValueChange, label, this.hint, this.lines, this.firstSize, secondSize, enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
