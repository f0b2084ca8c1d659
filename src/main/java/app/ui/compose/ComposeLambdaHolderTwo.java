package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Holds the composable lambda instance backed by ThematicRoutesButtonLambda
public abstract class ComposeLambdaHolderTwo {
    /**
     * The first argument is the group key; false makes the lambda untracked. Built once, when the
     * class loads.
     */
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(
        1285392835,
        false,
        ThematicRoutesButtonLambda.INSTANCE
    );
}
