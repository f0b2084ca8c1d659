package app.ui.routes;

import com.renmefen.app.data.models.Animal;

import kotlin.Unit;

import app.amenity.AmenityItem;
import app.analytics.Analytics;
import app.callbacks.Action;
import app.callbacks.ValueCallback;
import app.util.maps.MapBuilder;

/**
 * Click handler. kind decides whether the callback gets the Animal or its id, and which analytics
 * event is logged first.
 */
public final class AnimalClickAction implements Action {
    public final int kind;
    public final Animal animal;
    public final ValueCallback callback;

    public AnimalClickAction(Animal animal, ValueCallback valueCallback, int kind) {
        this.kind = kind;
        this.animal = animal;
        this.callback = valueCallback;
    }

    /**
     * Differs from the other constructor only in argument order; both set the same fields.
     */
    public AnimalClickAction(ValueCallback valueCallback, Animal animal, int kind) {
        this.kind = kind;
        this.callback = valueCallback;
        this.animal = animal;
    }

    @Override // app.callbacks.Action
    public final Object invoke() {
        int n = this.kind;
        Animal animal = this.animal;
        ValueCallback cb = this.callback;
        switch (n) {
            case 0: {
                cb.invoke(animal);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kinds 1 to 3 log an "animal_list" event carrying the animal id. They then pass
                // the id, not the Animal, to the callback.
                Integer idk = animal.getId();
                Analytics.logEvent("animal_list", "open_nearby_animal_detail", MapBuilder.of(new AmenityItem("animal_id", idk)));
                cb.invoke(animal.getId());
                return Unit.INSTANCE;
            }
            case 2: {
                Integer idk = animal.getId();
                Analytics.logEvent("animal_list", "open_popular_animal_detail", MapBuilder.of(new AmenityItem("animal_id", idk)));
                cb.invoke(animal.getId());
                return Unit.INSTANCE;
            }
            case 3: {
                Integer idk = animal.getId();
                Analytics.logEvent("animal_list", "open_animal_detail", MapBuilder.of(new AmenityItem("animal_id", idk)));
                cb.invoke(animal.getId());
                return Unit.INSTANCE;
            }
            // Kinds 0, 4 and above pass the whole Animal without logging.
            case 4: {
                cb.invoke(animal);
                return Unit.INSTANCE;
            }
            default: {
                cb.invoke(animal);
                return Unit.INSTANCE;
            }
        }
    }
}
