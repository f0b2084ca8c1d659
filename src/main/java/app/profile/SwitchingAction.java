/*
 * A click action whose behaviour depends on a variant number fixed at construction. Variants 0 to
 * 2 first log a profile analytics event with no parameters and then run the callback. Variant 4
 * runs the callback only if it is non-null. Every other variant, including any value reaching the
 * default branch, just runs the callback, and each branch returns Unit.
 */
package app.profile;

import app.analytics.Analytics;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class SwitchingAction implements Function0 {
    public final int variant;
    public final Function0 callback;

    /**
     * Variant comes first here, the reverse of AttendanceAction, where the callback comes first.
     */
    public SwitchingAction(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 logs tap_personal_account, 1 logs tap_support and 2 logs tap_order_food.
            // The event is logged before the callback runs, so it is recorded even if the callback
            // throws.
            case 0:
                Analytics.logEvent("profile", "tap_personal_account", MapsKt.emptyMap());
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                Analytics.logEvent("profile", "tap_support", MapsKt.emptyMap());
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                Analytics.logEvent("profile", "tap_order_food", MapsKt.emptyMap());
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            // Only this branch tolerates a null callback; every other branch calls invoke directly
            // and would throw NullPointerException on null.
            case 4:
                Function0 action = this.callback;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke();
                return Unit.INSTANCE;
            // Negative variants and those above 15 end up here and behave like variants 3 and 5 to
            // 15.
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
