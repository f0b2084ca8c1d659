/*
 * Re-runs NavigationManeuverCard with a stored NavigationState and Modifier on the Composer passed
 * as the first argument. Kind 0, kind 1 and every other kind follow the same call, so the stored
 * kind does not change what is drawn. The second invoke argument must still be an Integer, since
 * each branch casts it.
 */
package app.ui.animalcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.routes.NavigationState;

public final class WrapperComposable implements Function2 {

    public final int kind;
    public final NavigationState content;
    public final Modifier modifier;
    public final int changed;

    /**
     * The third argument becomes the change flags and the fourth the kind.
     */
    public WrapperComposable(NavigationState navigationState, Modifier modifier, int i9, int i10) {
        this.kind = i10;
        this.content = navigationState;
        this.modifier = modifier;
        this.changed = i9;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i9 = this.kind;
        Modifier modifier = this.modifier;
        NavigationState navigationState = this.content;
        switch(i9) {
            case 0:
                ((Integer) obj2).intValue();
                // Flags get bit 0 set before updateChangedFlags, so stored 4 becomes 5. The cast
                // Integer argument plays no part in them.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavigationManeuverCardKt.NavigationManeuverCard(navigationState, modifier, (Composer) obj, updateChangedFlags, 0);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavigationManeuverCardKt.NavigationManeuverCard(navigationState, modifier, (Composer) obj, updateChangedFlags2, 0);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavigationManeuverCardKt.NavigationManeuverCard(navigationState, modifier, (Composer) obj, updateChangedFlags3, 0);
                return Unit.INSTANCE;
        }
    }
}
