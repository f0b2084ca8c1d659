package app.ui.animals;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind picks the action. 0 clears flag and then calls W(true) on target. Any other value calls
 * W(false) first and clears flag afterwards.
 */
public final class ActionRunnable implements Function0 {
    public final int kind;
    public final Z0.r_2 target;
    public final MutableState flag;

    public ActionRunnable(Z0.r_2 target, MutableState flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AnimalDetailScreenKt.setStateValue(this.flag, false);
                Z0.G_2 player = (Z0.G_2) this.target;
                player.W(true);
                player.W(true);
                return Unit.INSTANCE;
            default:
                // For non-zero kinds, target must be both S0.j_2 and Z0.G_2, or the casts throw
                // ClassCastException.
                S0.j_2 basePlayer = (S0.j_2) this.target;
                ((Z0.G_2) basePlayer).W(false);
                AnimalDetailScreenKt.setStateValue(this.flag, false);
                return Unit.INSTANCE;
        }
    }
}
