/*
 * Wraps ThematicRouteDetailSpacerItem once in a static composable lambda, so every use shares the
 * same instance.
 */
package app.ui.routes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RoutesPreviewLambdas {
    public static final ComposableLambda spacerItem = ComposableLambdaKt.composableLambdaInstance(797772857, false, ThematicRouteDetailSpacerItem.INSTANCE);
}
