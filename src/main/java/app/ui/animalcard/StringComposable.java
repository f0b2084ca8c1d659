/*
 * Re-runs one of two header composables on the Composer passed as the first argument, using a
 * stored text, action and modifier. Kind 0 draws RouteHeader and any other kind draws
 * FoodComponents.FoodScreenHeader. Both receive identical arguments, so only the kind decides
 * which header appears.
 */
package app.ui.animalcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.food.FoodComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringComposable implements Function2 {

    public final int kind;
    public final String text;
    public final Function0 content;
    public final Modifier.Companion modifier;
    public final int changed;

    /**
     * The fourth argument becomes the change flags and the fifth the kind; passing them the other
     * way round would pick a header by flag value.
     */
    public StringComposable(String string, Function0 method, Modifier.Companion companion, int i9, int i10) {
        this.kind = i10;
        this.text = string;
        this.content = method;
        this.modifier = companion;
        this.changed = i9;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i9 = this.kind;
        Function0 method = this.content;
        switch (i9) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set before updateChangedFlags, so 2 becomes 3. The incoming Integer is
                // cast but does not affect the flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str = this.text;
                Modifier.Companion companion = this.modifier;
                RouteHeaderKt.RouteHeader(str, method, companion, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str2 = this.text;
                Modifier.Companion companion2 = this.modifier;
                FoodComponents.FoodScreenHeader(str2, method, companion2, composer2, updateChangedFlags2, 0);
                return Unit.INSTANCE;
        }
    }
}
