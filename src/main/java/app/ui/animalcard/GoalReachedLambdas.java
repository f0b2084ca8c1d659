/*
 * Creates, once at class load, a shared composable lambda with a RowScope receiver. It forwards
 * its scope, Composer and change flags to CurrentAnimalCardButtonContent and returns Unit.
 */
package app.ui.animalcard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a composable lambda singleton.
 */
public abstract class GoalReachedLambdas {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(-575223549, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { CurrentAnimalCardButtonContent.INSTANCE.invoke(scope, composer, changed); return kotlin.Unit.INSTANCE; });
}
