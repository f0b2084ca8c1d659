/*
 * Holds the search bar's five composable lambdas in static fields so that each composition reuses
 * the same instances, all created untracked. Three of them wrap singleton Function2 blocks whose
 * keys match the ones those blocks pass to traceEventStart.
 */
package app.map.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MapSearchBarSingletons {
    /**
     * The cast to Function3 with a LazyItemScope receiver fixes the lambda's shape; the Java
     * lambda forwards scope, composer and changed to its delegate and returns Unit itself.
     */
    public static final ComposableLambda emptyText = ComposableLambdaKt.composableLambdaInstance(-165329211, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { MapSearchBarEmptyTextLambda.INSTANCE.invoke(scope, composer, changed); return kotlin.Unit.INSTANCE; });

    public static final ComposableLambda searchIcon = ComposableLambdaKt.composableLambdaInstance(-680270883, false, SearchIconLambda.INSTANCE);

    public static final ComposableLambda closeIcon = ComposableLambdaKt.composableLambdaInstance(1479727103, false, SearchBarCloseIconLambda.INSTANCE);

    public static final ComposableLambda placeholder = ComposableLambdaKt.composableLambdaInstance(1735169790, false, SearchPlaceholderText.INSTANCE);

    public static final ComposableLambda textButton = ComposableLambdaKt.composableLambdaInstance(1300872260, false, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (scope, composer, changed) -> { StaticMapInfoCardLambda.TEXT_BUTTON.invoke(scope, composer, changed); return kotlin.Unit.INSTANCE; });
}
