/*
 * A click action that sends the negation of the captured checked state to a one-argument callback,
 * so a captured true sends false and a captured false sends true.
 */
package app.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final boolean checked;

    public ToggleAction(int variant, boolean checked, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so the variant does not change the result.
        switch (this.variant) {
            case 0:
                this.callback.invoke(Boolean.valueOf(!this.checked));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.valueOf(!this.checked));
                return Unit.INSTANCE;
        }
    }
}
