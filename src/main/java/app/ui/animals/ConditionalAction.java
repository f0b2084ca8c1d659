/*
 * When invoked, runs exactly one of three captured actions, chosen by two booleans fixed at
 * construction, and returns Unit.
 */
package app.ui.animals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final boolean $condition;
    public final Function0 $ifAction;
    public final boolean $elseCondition;
    public final Function0 $elseIfAction;
    public final Function0 $elseAction;

    public ConditionalAction(boolean condition, Function0 ifAction, boolean elseCondition, Function0 elseIfAction, Function0 elseAction) {
        this.$condition = condition;
        this.$ifAction = ifAction;
        this.$elseCondition = elseCondition;
        this.$elseIfAction = elseIfAction;
        this.$elseAction = elseAction;
    }

    @Override
    public final Object invoke() {
        // condition takes precedence. With both flags true only ifAction runs, and elseAction runs
        // only when both flags are false.
        if (this.$condition) {
            this.$ifAction.invoke();
        } else if (this.$elseCondition) {
            this.$elseIfAction.invoke();
        } else {
            this.$elseAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
