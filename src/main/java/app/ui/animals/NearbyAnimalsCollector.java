/*
 * Coroutine body that returns the animals within 75 metres of a given location. Each input animal
 * is looked up again in AnimalRepository by its id and turned into a MapPoint. It is then measured
 * against the user with Location.distanceBetween. Animals in range become (animal, distance)
 * pairs, which are sorted with SortComparator(1) and then unwrapped into a plain list of the input
 * Animal objects. The body returns that list directly without suspending.
 */
package app.ui.animals;

import android.location.Location;

import app.data.AnimalRepository;
import app.map.AnimalMapPointKt;

import com.renmefen.app.data.models.Animal;
import com.renmefen.app.ui.screens.map.models.MapPoint;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NearbyAnimalsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<Animal> $allAnimals;
    /**
     * Read only for animals that have a map point. With an empty list or no matches, it is never
     * dereferenced.
     */
    public final Location $userLocation;

    public NearbyAnimalsCollector(List<Animal> list, Location location, Continuation continuation) {
        super(2, continuation);
        this.$allAnimals = list;
        this.$userLocation = location;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NearbyAnimalsCollector(this.$allAnimals, this.$userLocation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NearbyAnimalsCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        List<Animal> animals = this.$allAnimals;
        ArrayList<Pair<Animal, Float>> nearby = new ArrayList<>();
        for (Animal animal : animals) {
            // The repository copy is used only to get coordinates. The result keeps the input
            // animal object.
            Animal stored = AnimalRepository.INSTANCE.findById(animal.getId());
            Pair<Animal, Float> pair = null;
            // Animals that are missing from the repository, or that have no map point, yield no
            // pair and are dropped.
            MapPoint point = stored != null ? AnimalMapPointKt.toMapPoint(stored) : null;
            if (point != null) {
                float[] distanceArr = new float[1];
                // distanceBetween writes the distance in metres into distanceArr[0], so the array
                // needs at least one slot.
                Location.distanceBetween(this.$userLocation.getLatitude(), this.$userLocation.getLongitude(), point.getLatitude(), point.getLongitude(), distanceArr);
                float distance = distanceArr[0];
                // only animals within 75 metres of the user
                if (distance <= 75.0F) {
                    pair = new Pair<>(animal, new Float(distance));
                }
            }
            if (pair != null) {
                nearby.add(pair);
            }
        }
        Iterable sorted = (Iterable) CollectionsKt.sortedWith(nearby, new SortComparator(1));
        // The capacity comes from the sorted list's size, or 10 if it is not a collection. This
        // only sizes the ArrayList and never changes the result.
        ArrayList<Animal> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (Pair item : (Iterable<Pair>) sorted) {
            result.add((Animal) item.getFirst());
        }
        // An empty input, or no animals within range, returns an empty list rather than null.
        return result;
    }
}
