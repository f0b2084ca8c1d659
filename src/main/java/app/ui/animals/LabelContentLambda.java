/*
 * Function2 shared by two detail-screen composables. Kind 0 calls ParameterItem again, and any
 * other kind calls DescriptionSection. Both receive the stored icon and value strings plus the
 * stored change flags with bit 0 set. The target is chosen only by the int passed as the third
 * constructor argument.
 */
package app.ui.animals;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContentLambda implements Function2 {
    public final int kind;
    public final int $changed;
    public final String $icon;
    public final String $value;

    /**
     * Arguments arrive as icon, changed, kind, value. The two ints sit next to each other, so
     * swapping them would send the call to the wrong composable with the wrong flags.
     */
    public LabelContentLambda(String str, int i, int i2, String str2) {
        this.kind = i2;
        this.$icon = str;
        this.$value = str2;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit;
        String icon;
        int changed;
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) p0;
                ((Number) p1).intValue();
                icon = this.$icon;
                String parameterValue = this.$value;
                changed = this.$changed;
                AnimalDetailScreenKt.ParameterItem(icon, parameterValue, $composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                unit = Unit.INSTANCE;
                break;
            default:
                Composer $composer2 = (Composer) p0;
                ((Number) p1).intValue();
                icon = this.$icon;
                String descriptionValue = this.$value;
                changed = this.$changed;
                // The default branch also catches any kind other than 0, for example 1 or -1, and
                // sends it to DescriptionSection.
                AnimalDetailScreenKt.DescriptionSection(icon, descriptionValue, $composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
