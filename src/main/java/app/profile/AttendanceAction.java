/*
 * A no-argument action that, when run, passes one fixed value to a one-argument callback, picked
 * by the variant number given at construction: false for variant 0, or an attendance filter state
 * for variants 1 to 4. The callback runs synchronously and the action returns Unit after it.
 */
package app.profile;

import app.ui.events.FilterState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AttendanceAction implements Function0 {
    public final int variant;
    public final Function1 callback;

    /**
     * Argument order is callback first, variant second; both fields are final, so the variant
     * stays fixed for the object's lifetime.
     */
    public AttendanceAction(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 sends a Boolean rather than a FilterState, so the callback used with
                // this variant must accept a Boolean.
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // Variants 1 and 3 both choose GOING; variants 2 and 4 choose NOT_GOING.
                FilterState filterState = FilterState.GOING;
                this.callback.invoke(filterState);
                return Unit.INSTANCE;
            case 2:
                FilterState filterState2 = FilterState.NOT_GOING;
                this.callback.invoke(filterState2);
                return Unit.INSTANCE;
            case 3:
                FilterState filterState3 = FilterState.GOING;
                this.callback.invoke(filterState3);
                return Unit.INSTANCE;
            case 4:
                FilterState filterState4 = FilterState.NOT_GOING;
                this.callback.invoke(filterState4);
                return Unit.INSTANCE;
            case 5:
                throw null;
            case 6:
                throw null;
            default:
                throw null;
        }
    }
}
