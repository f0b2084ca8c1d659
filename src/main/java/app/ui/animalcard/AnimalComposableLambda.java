/*
 * Re-runs an animal composable on the Composer given as the first argument, passing the stored
 * Animal, click action, modifier and enabled flag. Kind 0 draws CurrentAnimalCard and any other
 * kind draws RouteAnimalListItem. Both branches receive identical arguments.
 */
package app.ui.animalcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.renmefen.app.data.models.Animal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AnimalComposableLambda implements Function2 {

    public final int kind;
    public final Animal animal;
    public final Function0 onClick;
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final int changed;

    /**
     * The fifth argument becomes the change flags and the sixth the kind; swapping them would pick
     * the composable by flag value.
     */
    public AnimalComposableLambda(Animal animal, Function0 action, Modifier.Companion companion, boolean enabled, int i9, int i10) {
        this.kind = i10;
        this.animal = animal;
        this.onClick = action;
        this.modifier = companion;
        this.enabled = enabled;
        this.changed = i9;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second argument must be an Integer because it is cast here, but the flags
                // come only from the stored changed value.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is always set before updateChangedFlags; for example, stored flags 4
                // become 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Animal animal = this.animal;
                Function0 action = this.onClick;
                CurrentAnimalCardKt.CurrentAnimalCard(animal, action, this.modifier, this.enabled, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Animal animal2 = this.animal;
                Function0 action2 = this.onClick;
                RouteAnimalListItemKt.RouteAnimalListItem(animal2, action2, this.modifier, this.enabled, composer2, updateChangedFlags2, 0);
                return Unit.INSTANCE;
        }
    }
}
