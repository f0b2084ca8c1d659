/*
 * Runs as the coroutine block of a LaunchedEffect. Given an animal id, it navigates the
 * NavHostController to the animal_detail route for that id and then calls onNavigated. With a null
 * id it does nothing.
 */
package app.navigation;

import androidx.navigation.NavHostController;

import app.profile.ProfileLambda;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NavigateToAnimalDetail extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer animalId;
    public final NavHostController navController;
    public final Function0 onNavigated;

    /**
     * Arity 2 matches the (scope, continuation) call shape. The completion is null for the
     * instance built during composition.
     */
    public NavigateToAnimalDetail(Integer animalId, NavHostController navController, Function0 onNavigated, Continuation completion) {
        super(2, completion);
        this.animalId = animalId;
        this.navController = navController;
        this.onNavigated = onNavigated;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        NavHostController navController = this.navController;
        Function0 onNavigated = this.onNavigated;
        return new NavigateToAnimalDetail(animalId, navController, onNavigated, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((NavigateToAnimalDetail) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure. The body has no suspension point, so it
        // finishes in a single step.
        ResultKt.throwOnFailure(result);
        Integer animalId = this.animalId;
        if (animalId != null) {
            // For example, id 42 gives animal_detail/42, and ProfileLambda(22) supplies the
            // navigation options. onNavigated runs only after navigate returns, so it is skipped
            // if navigate throws.
            String route = "animal_detail/" + animalId;
            ProfileLambda navOptions = new ProfileLambda(22);
            navController.navigate(route, (Function1) navOptions);
            onNavigated.invoke();
        }
        return Unit.INSTANCE;
    }
}
