/*
 * Holds two composable lambdas created once at class load, one wrapping AppealFormContent.instance
 * and one AppealContent.appealType, each under its own fixed key.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SupportAppealComposables {
    public static final ComposableLambda appealFormLambda = ComposableLambdaKt.composableLambdaInstance(-616291719, false, AppealFormContent.instance);
    public static final ComposableLambda appealTypeLambda = ComposableLambdaKt.composableLambdaInstance(-2067513035, false, AppealContent.appealType);
}
