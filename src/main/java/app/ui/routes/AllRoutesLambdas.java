/*
 * Holds two composable lambda singletons, a back icon and a spacer item. They are created once
 * when the class loads, so every composition reuses the same instances.
 */
package app.ui.routes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: AllRoutesScreen.kt */
public abstract class AllRoutesLambdas {
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(139241112, false, BackButtonLambda.INSTANCE);
    public static final ComposableLambda spacerItem = ComposableLambdaKt.composableLambdaInstance(83642597, false, AllRoutesSpacerItem.INSTANCE);
}
