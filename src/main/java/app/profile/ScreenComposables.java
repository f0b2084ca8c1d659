/*
 * Holds three composable lambdas built once in static initializers, each pairing a fixed key with
 * a shared lambda object. The key of backButtonLambda matches the one BackButtonComposable2 uses
 * for tracing.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposables {
    public static final ComposableLambda appealLambda = ComposableLambdaKt.composableLambdaInstance(162737495, false, AppealContent.appeal);
    public static final ComposableLambda backButtonLambda = ComposableLambdaKt.composableLambdaInstance(-978251149, false, BackButtonComposable2.instance);
    public static final ComposableLambda selectFieldLambda = ComposableLambdaKt.composableLambdaInstance(2015988985, false, SelectFieldContent.instance);
}
