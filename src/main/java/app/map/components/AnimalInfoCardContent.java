/*
 * Holds one set of arguments for AnimalMapInfoCard and, when invoked with a Composer, calls
 * AnimalMapInfoCard again with exactly those values. The fields are set once in the constructor
 * and never change, so every invocation renders the same animal, label, callbacks, flags and
 * modifier.
 */
package app.map.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.renmefen.app.data.models.Animal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimalInfoCardContent implements Function2 {
    public final Animal animal;
    public final boolean isSelected;
    public final boolean isFavorite;
    public final boolean isExpanded;
    public final Modifier.Companion modifier;
    public final Function0 onNavigate;
    /**
     * Changed flags taken from the original call; invoke sets the lowest bit before passing them
     * on.
     */
    public final int changed;
    public final Function0 onClose;
    public final String label;
    public final Function0 onFavorite;

    public AnimalInfoCardContent(Animal animal, String label, Function0 onClose, Function0 onFavorite, Function0 onNavigate, Modifier.Companion modifier, boolean isSelected, boolean isFavorite, boolean isExpanded, int changed) {
        this.animal = animal;
        this.label = label;
        this.onClose = onClose;
        this.onFavorite = onFavorite;
        this.onNavigate = onNavigate;
        this.modifier = modifier;
        this.isSelected = isSelected;
        this.isFavorite = isFavorite;
        this.isExpanded = isExpanded;
        this.changed = changed;
    }

    /**
     * The second argument must be a non-null Integer or the cast throws; apart from that check its
     * value is ignored, and the stored changed flags are used instead.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Arguments follow AnimalMapInfoCard's parameter order, which differs from the
        // constructor's, so swapping two of the three booleans would still compile but render the
        // wrong state.
        AnimalMapInfoCardKtKt.AnimalMapInfoCard(this.animal, this.label, this.onClose, this.onFavorite, this.onNavigate, this.modifier, this.isSelected, this.isFavorite, this.isExpanded, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
