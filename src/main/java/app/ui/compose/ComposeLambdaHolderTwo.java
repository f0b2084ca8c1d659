/*
 * Exposes a single shared composable lambda for a row scope.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Holds the composable lambda instance backed by ThematicRoutesButtonLambda
public abstract class ComposeLambdaHolderTwo {
    /**
     * The fixed integer is the key Compose uses to identify this lambda. Each call passes scope,
     * composer and flags through unchanged and returns Unit.
     */
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(
        1285392835,
        false,
        (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { ThematicRoutesButtonLambda.INSTANCE.getLambda().invoke(scope, composer, changed); return kotlin.Unit.INSTANCE; }
    );
}
