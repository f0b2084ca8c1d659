/*
 * Holds the title and back-icon composables as static singletons created once when the class
 * loads. Each key equals the key that its body passes to traceEventStart.
 */
package app.ui.routes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: ThematicRoutesScreen.kt */
public abstract class ThematicRoutesLambdas {
    public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(1996743160, false, ThematicRoutesTitleLambda.INSTANCE);
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-1949279657, false, ThematicRoutesBackIconLambda.INSTANCE);
}
