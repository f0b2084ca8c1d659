/*
 * Builds five shared composable lambdas around singleton content objects, each once at class load
 * with a fixed key and the untracked flag. searchFieldLambda wraps LoadingItemContent, and
 * filterLambda wraps AnimalListSpacerItem2.
 */
package app.ui.animals;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EmptyLambdas {
    public static final ComposableLambda backButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1014189507, false, ListBackButtonLambda.INSTANCE);
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(1734985077, false, EmptyStateContent.INSTANCE);
    public static final ComposableLambda clearIconLambda = ComposableLambdaKt.composableLambdaInstance(-343750341, false, ClearIconLambda.INSTANCE);
    public static final ComposableLambda searchFieldLambda = ComposableLambdaKt.composableLambdaInstance(2103868971, false, LoadingItemContent.INSTANCE);
    public static final ComposableLambda filterLambda = ComposableLambdaKt.composableLambdaInstance(1686762768, false, AnimalListSpacerItem2.INSTANCE);
}
