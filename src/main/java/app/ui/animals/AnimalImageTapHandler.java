/*
 * Click callback for the animal image on the detail screen. It logs a tap_animal_image event that
 * carries the animal id, then opens either the fullscreen view or the gallery by setting one of
 * two MutableState flags to TRUE. The image list and both flags are state objects passed in by the
 * caller, so any composable that reads the flags recomposes after invoke writes them. invoke only
 * ever sets a flag to TRUE and never resets one.
 */
package app.ui.animals;

import androidx.compose.runtime.MutableState;

import app.analytics.Analytics;

import com.renmefen.app.data.models.Animal;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class AnimalImageTapHandler implements Function0 {
    /**
     * Chooses the switch branch and comes from the constructor's last argument.
     */
    public final int kind;
    public final Animal $animal;
    public final MutableState<Boolean> $isFullscreen$delegate;
    public final MutableState<Boolean> $isGalleryOpen$delegate;
    public final MutableState<List<String>> $imagesList$delegate;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The event is logged before the size check, so every tap is recorded. With an
                // empty list or one image the tap goes to fullscreen, and with three images it
                // opens the gallery.
                Analytics.track("animal_detail", "tap_animal_image", MapsKt.mapOf(new Pair<>("animal_id", this.$animal.getId())));
                // a single image opens fullscreen, several open the gallery
                if (((List) this.$imagesList$delegate.getValue()).size() <= 1) {
                    this.$isFullscreen$delegate.setValue(Boolean.TRUE);
                } else {
                    this.$isGalleryOpen$delegate.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                Analytics.track("animal_detail", "tap_animal_image", MapsKt.mapOf(new Pair<>("animal_id", this.$animal.getId())));
                if (((List) this.$imagesList$delegate.getValue()).size() <= 1) {
                    this.$isFullscreen$delegate.setValue(Boolean.TRUE);
                } else {
                    this.$isGalleryOpen$delegate.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The arguments come in the order image list, fullscreen flag, gallery flag, kind. This
     * differs from the field order, so keep the two Boolean states in this position when you
     * construct the handler.
     */
    public AnimalImageTapHandler(Animal animal, MutableState<List<String>> mutableState, MutableState<Boolean> mutableState2, MutableState<Boolean> mutableState3, int i) {
        this.kind = i;
        this.$animal = animal;
        this.$imagesList$delegate = mutableState;
        this.$isFullscreen$delegate = mutableState2;
        this.$isGalleryOpen$delegate = mutableState3;
    }
}
