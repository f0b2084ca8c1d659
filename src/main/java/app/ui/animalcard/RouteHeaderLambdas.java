/*
 * Creates, once, a shared composable lambda that draws RouteHeaderIconLambda, under the same key
 * that lambda traces with.
 */
package app.ui.animalcard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambda singletons of the RouteHeader composable.
 */
public abstract class RouteHeaderLambdas {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(-1648070572, false, RouteHeaderIconLambda.INSTANCE);
}
