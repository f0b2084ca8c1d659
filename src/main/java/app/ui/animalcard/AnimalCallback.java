/*
 * A no-argument action bound to one Animal and a one-argument callback. Its stored kind picks what
 * the callback receives: the Animal itself for kind 0, or the animal's id for any other kind. Kind
 * 1 first logs an analytics event.
 */
package app.ui.animalcard;

import com.renmefen.app.data.models.Animal;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.analytics.Analytics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AnimalCallback implements Function0 {

    public final int kind;
    public final Animal animal;
    public final Function1 callback;

    /**
     * Always sets kind 1, so each invoke logs the map-open event before passing on the id.
     */
    public AnimalCallback(Animal animal, Function1 handleCardClick) {
        this.kind = 1;
        this.animal = animal;
        this.callback = handleCardClick;
    }

    public AnimalCallback(Function1 photoCallback, Animal animal, int i9) {
        this.kind = i9;
        this.callback = photoCallback;
        this.animal = animal;
    }

    @Override
    public final Object invoke() {
        int i9 = this.kind;
        Animal animal = this.animal;
        Function1 callback = this.callback;
        switch (i9) {
            case 0:
                // Kind 0 is the only branch that passes the whole Animal, so its callback must
                // accept an Animal rather than an id.
                callback.invoke(animal);
                return Unit.INSTANCE;
            case 1:
                Integer animalId = animal.getId();
                Analytics.logEvent("animal_detail", "open_map_for_animal", MapsKt.mapOf(new Pair<>("animal_id", animalId)));
                callback.invoke(animal.getId());
                return Unit.INSTANCE;
            default:
                callback.invoke(animal.getId());
                return Unit.INSTANCE;
        }
    }

}
