package app.ui.animalcard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a composable lambda singleton.
 */
public abstract class OtherLambdas {
    /**
     * Singleton wrapping RouteResetButtonContent; 1136533031 is its group key, so keep it stable.
     */
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(1136533031, false, RouteResetButtonContent.INSTANCE);
}
