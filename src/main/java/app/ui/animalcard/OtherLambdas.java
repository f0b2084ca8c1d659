/*
 * Creates, once at class load, a shared composable lambda with a RowScope receiver. It hands its
 * scope, Composer and change flags to RouteResetButtonContent and returns Unit.
 */
package app.ui.animalcard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a composable lambda singleton.
 */
public abstract class OtherLambdas {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(1136533031, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { RouteResetButtonContent.INSTANCE.invoke(scope, composer, changed); return kotlin.Unit.INSTANCE; });
}
