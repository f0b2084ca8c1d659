/*
 * Coroutine body that acts on a deep link to one animal. When isHandled is already true it stops.
 * Otherwise a non-null animalId that the animal repository can find is either opened at once, by
 * storing it in selectedAnimal and navigating to "animals", or parked in pendingAnimalId. Unknown
 * ids are only logged, and the body never sets isHandled itself.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.navigation.NavHostController;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import app.data.AnimalRepository;
import app.profile.ProfileLambda;
import app.sync.AppealRepository;

public final class DeepLinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState isHandled;
    public final Integer animalId;
    public final AppealRepository animalViewModel;
    public final MutableState pendingAnimalId;
    public final NavHostController navigator;
    public final MutableState selectedAnimal;

    public DeepLinkCoroutine(Integer animalId, AppealRepository animalViewModel, NavHostController navigator, MutableState isHandled, MutableState selectedAnimal, MutableState pendingAnimalId, Continuation continuation) {
        super(2, continuation);
        this.animalId = animalId;
        this.animalViewModel = animalViewModel;
        this.navigator = navigator;
        this.isHandled = isHandled;
        this.selectedAnimal = selectedAnimal;
        this.pendingAnimalId = pendingAnimalId;
    }

    /**
     * Builds a fresh instance with the same captured states, bound to the new continuation; invoke
     * then runs it straight away.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.selectedAnimal;
        MutableState mutableState2 = this.pendingAnimalId;
        return new DeepLinkCoroutine(this.animalId, this.animalViewModel, this.navigator, this.isHandled, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeepLinkCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The state must hold a non-null Boolean, since its value is cast and unboxed here.
        if (((Boolean) this.isHandled.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        Integer num = this.animalId;
        // A null id ends the body with no navigation, no pending id and no log entry.
        if (num != null) {
            if (AnimalRepository.INSTANCE.findById(num) != null) {
                AppealRepository animalViewModel2 = this.animalViewModel;
                // Without a signed-in user the animal is kept until login
                if (animalViewModel2.isAuthenticated() && animalViewModel2.userPrefs.getCurrentUser() != null) {
                    // The selection is stored before navigate is called, so it is already set when
                    // navigation begins.
                    this.selectedAnimal.setValue(num);
                    this.navigator.navigate("animals", (Function1) new ProfileLambda(6));
                } else {
                    this.pendingAnimalId.setValue(num);
                }
            } else {
                // An id missing from the repository only produces an error log under the
                // "MainActivity" tag; none of the states change.
                Log.e("MainActivity", "Deep Link: животное с ID " + num + " не найдено");
            }
        }
        return Unit.INSTANCE;
    }
}
