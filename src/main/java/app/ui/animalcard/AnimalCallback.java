package app.ui.animalcard;

import com.renmefen.app.data.models.Animal;

import amenities.AmenityItem;
import app.analytics.Analytics;
import effects.AnimalListSyncEffect;
import functions.Action;
import functions.ValueCallback;
import kotlin.Unit;

/**
 * Action that hands an animal or its id to a callback, chosen by kind.
 */
public final class AnimalCallback implements Action {

    public final int kind;
    public final Animal animal;
    public final ValueCallback callback;

    /**
     * This constructor always sets kind 1, which logs an analytics event before calling back.
     */
    public AnimalCallback(Animal animal, ValueCallback handleCardClick) {
        this.kind = 1;
        this.animal = animal;
        this.callback = handleCardClick;
    }

    public AnimalCallback(ValueCallback photoCallback, Animal animal, int i9) {
        this.kind = i9;
        this.callback = photoCallback;
        this.animal = animal;
    }

    @Override
    public final Object invoke() {
        int i9 = this.kind;
        Animal animal = this.animal;
        ValueCallback callback = this.callback;
        switch (i9) {
            case 0:
                // Kind 0 passes the Animal itself, while the other kinds pass getId(). A null
                // animal can reach the callback only here.
                callback.invoke(animal);
                return Unit.INSTANCE;
            case 1:
                Integer animalId = animal.getId();
                // The event is logged before the callback runs, so it is recorded even if the
                // callback throws.
                Analytics.logEvent("animal_detail", "open_map_for_animal", AnimalListSyncEffect.singleEntryMap(new AmenityItem("animal_id", animalId)));
                callback.invoke(animal.getId());
                return Unit.INSTANCE;
            default:
                callback.invoke(animal.getId());
                return Unit.INSTANCE;
        }
    }

}
