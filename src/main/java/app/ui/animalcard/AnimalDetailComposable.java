/*
 * Re-runs RouteProgressCard on the Composer given as the first argument. It passes a stored title,
 * selected flag, Animal, back action, one-argument select callback, modifier and enabled flag.
 */
package app.ui.animalcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.renmefen.app.data.models.Animal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AnimalDetailComposable implements Function2 {

    public final String title;
    public final boolean selected;
    public final Animal animal;
    public final Function0 onBack;
    public final Function1 onSelect;
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final int changed;

    /**
     * The first boolean is stored as selected and the second as enabled, while closePanel and
     * showAnimal become onBack and onSelect. The order of the arguments decides which flag
     * RouteProgressCard gets.
     */
    public AnimalDetailComposable(String str, boolean enabled, Animal animal, Function0 closePanel, Function1 showAnimal, Modifier.Companion companion, boolean enabled2, int i9) {
        this.title = str;
        this.selected = enabled;
        this.animal = animal;
        this.onBack = closePanel;
        this.onSelect = showAnimal;
        this.modifier = companion;
        this.enabled = enabled2;
        this.changed = i9;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The incoming Integer is only cast; the flags are the stored value with bit 0 set, so 8
        // becomes 9.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RouteProgressCardKtKt.RouteProgressCard(this.title, this.selected, this.animal, this.onBack, this.onSelect, this.modifier, this.enabled, (Composer) obj, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
