/*
 * Builds the destination that shows CameraScreen as a Function4 body. It installs
 * AppUtils.BackHandler with isLoading and onRefresh, wraps onItemSelected in a remembered
 * CallbackAdapter, and hands that wrapper to CameraScreen.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import o4.CameraScreenKt;

import app.util.AppUtils;

public final class ListScreen implements Function4 {
    public final boolean isLoading;
    public final Function0 onRefresh;
    public final Function1 onItemSelected;

    public ListScreen(boolean isLoading, Function0 onRefresh, Function1 onItemSelected) {
        this.isLoading = isLoading;
        this.onRefresh = onRefresh;
        this.onItemSelected = onItemSelected;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        AnimatedContentScope composable = (AnimatedContentScope) p0;
        NavBackStackEntry it = (NavBackStackEntry) p1;
        Composer composer = (Composer) p2;
        int changed = ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(918412176, changed, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:408)");
        }
        AppUtils.BackHandler(isLoading, onRefresh, composer, 0);
        composer.startReplaceGroup(1082168858);
        Function1 onItemSelected = this.onItemSelected;
        // changed compares by equals. An equal but new onItemSelected therefore keeps the old
        // adapter, which still holds the earlier function.
        boolean onItemSelectedChanged = composer.changed(onItemSelected);
        Object rememberedCallback = composer.rememberedValue();
        if (onItemSelectedChanged || rememberedCallback == Composer.Companion.getEmpty()) {
            // The second argument is 1 here, while RouteDetailScreen builds the same class with 0.
            // Keep each value as written.
            rememberedCallback = new CallbackAdapter(onItemSelected, 1);
            composer.updateRememberedValue(rememberedCallback);
        }
        Function1 onItemSelectedCallback = (Function1) rememberedCallback;
        composer.endReplaceGroup();
        // Passes 0 change flags, so CameraScreen checks its argument itself. Because the wrapper
        // is remembered, CameraScreen sees the same instance until onItemSelected changes.
        CameraScreenKt.CameraScreen(onItemSelectedCallback, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
