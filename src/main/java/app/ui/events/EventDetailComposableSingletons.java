/*
 * Creates the composable lambdas used by the event detail screen once, when the class is first
 * initialized, and keeps them in static fields. Each wraps a shared instance under a fixed integer
 * key and passes false as the tracked flag, so every caller reuses the same lambda objects.
 */
package app.ui.events;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EventDetailComposableSingletons {
    public static final ComposableLambda eventDetailBackLambda;
    public static final ComposableLambda eventDetailBackLambda2;
    public static final ComposableLambda eventDetailLambda3;
    public static final ComposableLambda eventDetailLambda4;
    public static final ComposableLambda eventDetailLambda5;
    public static final ComposableLambda eventDetailLambda6;

    static {
        // The keys for the two back-arrow lambdas equal the trace keys inside their invoke
        // methods; changing one without the other splits the trace from its registration.
        eventDetailBackLambda = ComposableLambdaKt.composableLambdaInstance(-1584557263, false, EventDetailBackLambda.INSTANCE);
        eventDetailBackLambda2 = ComposableLambdaKt.composableLambdaInstance(1448847716, false, EventDetailBackLambda2.INSTANCE);
        eventDetailLambda3 = ComposableLambdaKt.composableLambdaInstance(1480537463, false, AnimalItemCardRecomposer.instance);
        eventDetailLambda4 = ComposableLambdaKt.composableLambdaInstance(-1299417696, false, NavigateAction.instance);
        eventDetailLambda5 = ComposableLambdaKt.composableLambdaInstance(-282388526, false, AuthBrandHeroRestart.instance);
        eventDetailLambda6 = ComposableLambdaKt.composableLambdaInstance(296377619, false, ArrivalState.instance);
    }
}
