/*
 * Keeps three composable lambdas in static fields so that every card composition reuses the same
 * objects; each wraps a singleton block under a fixed key and is created untracked (the false
 * argument).
 */
package app.map.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AnimalMapInfoCardSingletons {
    public static final ComposableLambda closeIcon = ComposableLambdaKt.composableLambdaInstance(733648090, false, AnimalMapInfoCardCloseIcon.INSTANCE);

    public static final ComposableLambda header = ComposableLambdaKt.composableLambdaInstance(-1005324648, false, HeaderContent.INSTANCE);

    public static final ComposableLambda buttonLabel = ComposableLambdaKt.composableLambdaInstance(208215369, false, AnimalMapInfoCardButtonLabelLambda.INSTANCE);
}
