package app.ui.routes;

import app.callbacks.Action;
import app.callbacks.Function2;
import app.profile.ComposeActionLambda;
import app.ui.AppColors;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

/**
 * Top app bar for the thematic routes screen. Its navigation icon lambda wraps onNavigateBack.
 */
public final class ThematicRoutesTopBar implements Function2 {

    public final Action onNavigateBack;

    public ThematicRoutesTopBar(Action action) {
        this.onNavigateBack = action;
    }

    @Override
    public final Object invoke(Object composer, Object invoke) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number) invoke).intValue();
        // In the low two bits, 2 means no parameter changed, so the composer may skip the whole
        // group.
        if ((changed & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Trace start and end are each guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(317928244, changed, -1, "com.renmefen.app.ui.screens.routes.ThematicRoutesScreen.<anonymous> (ThematicRoutesScreen.kt:29)");
            }
            // White container color, with AppColors.outline as one of the bar colors. The zero
            // colors fall back to defaults through the mask argument.
            AppBarKt.TopAppBar_GHTll3U(DialogState.topAppBarTitle, null, ComposableLambdaKt.rememberComposableLambda(1180695930, true, new ComposeActionLambda(this.onNavigateBack, 1), composer2, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, AppColors.outline, 0L, composer2, (TopAppBarDefaults.$stable << 15) | 0xc06, 22), null, composer2, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
