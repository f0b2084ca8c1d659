/*
 * Keeps the static map info card's three composable lambdas in static fields, each created
 * untracked, so compositions share one instance per slot.
 */
package app.map.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class StaticMapInfoCardSingletons {
    /**
     * The Function3 cast gives the lambda a RowScope receiver; the body forwards scope, composer
     * and changed to its delegate and returns Unit.
     */
    public static final ComposableLambda outlinedButton = ComposableLambdaKt.composableLambdaInstance(-1703603481, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { StaticMapInfoCardLambda.OUTLINED_BUTTON.invoke(scope, composer, changed); return kotlin.Unit.INSTANCE; });

    public static final ComposableLambda closeIcon = ComposableLambdaKt.composableLambdaInstance(-1853233462, false, StaticMapInfoCardCloseIcon.INSTANCE);

    /**
     * Uses the same RowScope adapter shape as outlinedButton, forwarding to
     * StaticMapInfoCardCloseButtonLambda.
     */
    public static final ComposableLambda closeButton = ComposableLambdaKt.composableLambdaInstance(2015015688, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { StaticMapInfoCardCloseButtonLambda.INSTANCE.invoke(scope, composer, changed); return kotlin.Unit.INSTANCE; });
}
