/*
 * Wraps the shared back-icon body in a ComposableLambda, keyed -442667978 to match its trace
 * calls.
 */
package app.ui.login;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BackIconLambdaHolder {
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-442667978, false, BackIconComposable.instance);
}
