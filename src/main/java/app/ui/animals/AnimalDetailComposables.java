/*
 * Holds four shared composable lambda singletons for the animal detail screen, each built once at
 * class load with its own fixed key and the untracked flag. Two wrap stateless singleton objects,
 * and two forward their ColumnScope, composer and changed flags straight to the map card and audio
 * guide card content functions, then return Unit.
 */
package app.ui.animals;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AnimalDetailComposables {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1338899819, false, BackButtonComposable.INSTANCE);
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1271639594, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { MapCardContentKt.MapCardContent(scope, composer, changed); return kotlin.Unit.INSTANCE; });
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-2108940447, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { AudioGuideCardContentKt.AudioGuideCardContent(scope, composer, changed); return kotlin.Unit.INSTANCE; });
    /**
     * Its key matches the key DetailBackButtonLambda passes when it starts a trace event.
     */
    public static final ComposableLambda backButtonLambda = ComposableLambdaKt.composableLambdaInstance(448619683, false, DetailBackButtonLambda.INSTANCE);
}
