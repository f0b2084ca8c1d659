/*
 * Click handler for an Animal that forwards to a callback chosen by kind. Kinds 0, 4 and any other
 * pass the Animal itself. Kinds 1, 2 and 3 first log an animal_list analytics event with the
 * animal's id, then pass only the id. The callback must therefore accept whatever its kind hands
 * it.
 */
package app.ui.routes;

import com.renmefen.app.data.models.Animal;

import kotlin.Unit;

import kotlin.Pair;
import app.analytics.Analytics;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnimalClickAction implements Function0 {
    public final int kind;
    public final Animal animal;
    public final Function1 callback;

    public AnimalClickAction(Animal animal, Function1 valueCallback, int kind) {
        this.kind = kind;
        this.animal = animal;
        this.callback = valueCallback;
    }

    /**
     * Fills the same fields as the other constructor; only the parameter order differs.
     */
    public AnimalClickAction(Function1 valueCallback, Animal animal, int kind) {
        this.kind = kind;
        this.callback = valueCallback;
        this.animal = animal;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        Animal animal = this.animal;
        Function1 cb = this.callback;
        switch (n) {
            case 0: {
                cb.invoke(animal);
                return Unit.INSTANCE;
            }
            case 1: {
                Integer idk = animal.getId();
                // Kinds 1 to 3 differ only in the event name logged; the map holds the single
                // entry animal_id to the id.
                Analytics.logEvent("animal_list", "open_nearby_animal_detail", MapsKt.mapOf(new Pair<>("animal_id", idk)));
                cb.invoke(animal.getId());
                return Unit.INSTANCE;
            }
            case 2: {
                Integer idk = animal.getId();
                Analytics.logEvent("animal_list", "open_popular_animal_detail", MapsKt.mapOf(new Pair<>("animal_id", idk)));
                cb.invoke(animal.getId());
                return Unit.INSTANCE;
            }
            case 3: {
                Integer idk = animal.getId();
                Analytics.logEvent("animal_list", "open_animal_detail", MapsKt.mapOf(new Pair<>("animal_id", idk)));
                cb.invoke(animal.getId());
                return Unit.INSTANCE;
            }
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
