package app.ui.animals;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Builds the detail screen's composable lambdas once, at class load. backButtonLambda's key
 * matches the trace key used in DetailBackButtonLambda.
 */
public abstract class AnimalDetailComposables {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1338899819, false, BackButtonComposable.instance);
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1271639594, false, MapCardContent.INSTANCE);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-2108940447, false, AudioGuideCardContent.INSTANCE);
    public static final ComposableLambda backButtonLambda = ComposableLambdaKt.composableLambdaInstance(448619683, false, DetailBackButtonLambda.INSTANCE);
}
