/*
 * Exposes one shared composable lambda for lazy list items, created once with a fixed key. It
 * forwards its LazyItemScope, composer and changed flags to the lambda returned by
 * getAnimalsSpacerItem and then returns Unit.
 */
package app.ui.animals;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsMisc {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(23777798, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { AnimalsSpacerItemKt.getAnimalsSpacerItem().invoke(scope, composer, changed); return kotlin.Unit.INSTANCE; });
}
