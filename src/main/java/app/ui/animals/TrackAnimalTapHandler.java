/*
 * Click callback that logs an animals analytics event named after origin, with the animal id as a
 * property, and then passes that id to onTap.
 */
package app.ui.animals;

import app.analytics.Analytics;

import com.renmefen.app.data.models.Animal;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TrackAnimalTapHandler implements Function0 {
    public final Animal $animal;
    public final String $origin;
    public final Function1 $onTap;

    public TrackAnimalTapHandler(String str, Animal animal, Function1 onTap) {
        this.$origin = str;
        this.$animal = animal;
        this.$onTap = onTap;
    }

    @Override
    public final Object invoke() {
        // The event is logged before onTap runs, so it is recorded even if the callback throws.
        Analytics.track("animals", this.$origin, MapsKt.mapOf(new Pair<>("animal_id", this.$animal.getId())));
        Function1 valueCallback = this.$onTap;
        valueCallback.invoke(this.$animal.getId());
        return Unit.INSTANCE;
    }
}
