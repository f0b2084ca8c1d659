package app.ui.animals;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Single composable lambda singleton, created once at class load.
 */
public abstract class ComposableSingletonsMisc {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(23777798, false, AnimalsSpacerItemKt.getAnimalsSpacerItem());
}
