/*
 * Function2 that calls TaxonomyAndHabitatSection again for one captured Animal when Compose
 * re-runs this scope. invoke casts the first argument to the Composer, reads and then ignores the
 * boxed int, and passes the stored animal and stored change flags to the section.
 */
package app.ui.animals;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmefen.app.data.models.Animal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimalCardContentLambda implements Function2 {
    /**
     * Chooses the switch branch in invoke. It is set from the constructor's third argument, not
     * its second.
     */
    public final int kind;
    public final Animal $animal;
    public final int $changed;

    public AnimalCardContentLambda(Animal animal, int i, int i2) {
        this.kind = i2;
        this.$animal = animal;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit;
        int changedFlags;
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) p0;
                ((Number) p1).intValue();
                // ORing in 1 sets the lowest bit of the stored flags before updateChangedFlags
                // turns them into the flags for the repeated call.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AnimalDetailScreenKt.TaxonomyAndHabitatSection(this.$animal, $composer, changedFlags);
                unit = Unit.INSTANCE;
                break;
            default:
                Composer $composer2 = (Composer) p0;
                ((Number) p1).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AnimalDetailScreenKt.TaxonomyAndHabitatSection(this.$animal, $composer2, changedFlags);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
