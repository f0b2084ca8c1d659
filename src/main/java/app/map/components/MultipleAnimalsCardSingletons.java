/*
 * Keeps the multiple-animals card's close icon as one static, untracked composable lambda, so all
 * compositions share a single instance.
 */
package app.map.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MultipleAnimalsCardSingletons {
    public static final ComposableLambda closeIcon = ComposableLambdaKt.composableLambdaInstance(822243369, false, MultipleAnimalsCardCloseIcon.INSTANCE);
}
