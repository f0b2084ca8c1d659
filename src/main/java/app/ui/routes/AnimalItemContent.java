/*
 * Restart lambda that re-runs TwoGisRouteMapScreen with the captured animal, index, click action
 * and changed flags when Compose invokes it with a Composer; both kinds make the same call.
 */
package app.ui.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmefen.app.data.models.Animal;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimalItemContent implements Function2 {

    public final Animal animal;
    public final int index;
    public final Function0 onClick;
    /**
     * Changed flags captured from the original call; they are passed on with their lowest bit set.
     */
    public final int changedFlags;
    public final int kind;

    public AnimalItemContent(Animal animal, int i, Function0 action, int i2, int kind) {
        this.kind = kind;
        this.animal = animal;
        this.index = i;
        this.onClick = action;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets the lowest changed bit before updateChangedFlags, which Compose
                // reads as forcing this call to run instead of skipping.
                int f = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TwoGisRouteMapScreenKt.TwoGisRouteMapScreen(this.animal, this.index, this.onClick, composer, f);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int f = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TwoGisRouteMapScreenKt.TwoGisRouteMapScreen(this.animal, this.index, this.onClick, composer, f);
                return Unit.INSTANCE;
            }
        }
    }
}
