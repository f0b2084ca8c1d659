/*
 * Builds the composable lambdas for the all-events screen once, at class initialization, and keeps
 * them in static fields. Two wrap the back-arrow and clear-search icon instances under their trace
 * keys. The third forwards to a lazy-list spacer lambda.
 */
package app.ui.events;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainComposableSingletons {
    public static final ComposableLambda backButtonLambda;
    public static final ComposableLambda clearSearchLambda;
    public static final ComposableLambda tertiaryLambda;

    static {
        backButtonLambda = ComposableLambdaKt.composableLambdaInstance(-590786245, false, BackButtonLambda.INSTANCE);
        clearSearchLambda = ComposableLambdaKt.composableLambdaInstance(-725740076, false, ClearSearchIconLambda.INSTANCE);
        // Looks up the spacer lambda through AllEventsSpacerLambdaKt on every call instead of
        // capturing it, then passes the item scope, composer and flags straight through.
        tertiaryLambda = ComposableLambdaKt.composableLambdaInstance(972357262, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { AllEventsSpacerLambdaKt.getAllEventsSpacerLambda().invoke(scope, composer, changed); return kotlin.Unit.INSTANCE; });
    }
}
