/*
 * Composable body for the thematic routes top bar. It builds a top app bar from the shared
 * ThematicRoutesLambdas.title and a remembered navigation lambda wrapping ComposeActionLambda
 * around onNavigateBack. When Compose reports nothing changed and skipping is allowed, it emits
 * nothing.
 */
package app.ui.routes;

import app.profile.ComposeActionLambda;
import app.ui.AppColors;
import app.util.ComposeCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThematicRoutesTopBar implements Function2 {

    public final Function0 onNavigateBack;

    public ThematicRoutesTopBar(Function0 action) {
        this.onNavigateBack = action;
    }

    @Override
    public final Object invoke(Object composer, Object invoke) {
        Composer composer2 = (Composer) composer;
        // Changed bits supplied by Compose; only the low two bits are tested below.
        int changed = ((Number) invoke).intValue();
        // When the low two bits equal 2 and the composer allows skipping, the whole bar is skipped
        // and the previous output is kept.
        if ((changed & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Trace start and end are each guarded by the same check, so events are recorded only
            // while tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(317928244, changed, -1, "com.renmefen.app.ui.screens.routes.ThematicRoutesScreen.<anonymous> (ThematicRoutesScreen.kt:29)");
            }
            // White container color and AppColors.outline for the title; the other colors keep
            // their defaults.
            ComposeCalls.topAppBar((kotlin.jvm.functions.Function2) ThematicRoutesLambdas.title, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1180695930, true, new ComposeActionLambda(this.onNavigateBack, 1), composer2, 54), ComposeCalls.topAppBarColors(AppColors.WHITE, AppColors.outline, composer2, 0), composer2, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
