/*
 * Builds two shared composable lambdas once, when the class loads. One draws the dialog icon
 * through GoalReachedIconLambda. The other forwards its RowScope, Composer and flags to
 * GoalReachedButtonContent.
 */
package app.ui.animalcard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambda singletons of the GoalReachedDialog composable.
 */
public abstract class GoalReachedDialogLambdas {
    /**
     * This key matches the one GoalReachedIconLambda passes to traceEventStart.
     */
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-252784575, false, GoalReachedIconLambda.INSTANCE);
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-1606685034, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { GoalReachedButtonContent.INSTANCE.invoke(scope, composer, changed); return kotlin.Unit.INSTANCE; });
}
