/*
 * Draws the close icon that clears the search field on the all-events screen. The shared instance
 * skips when Compose reports unchanged inputs. Otherwise it takes the default Material Close
 * vector, sizes it with Dimens.clearIconSize, tints it with AppColors.background and passes a
 * fixed content description, all wrapped in optional trace events.
 */
package app.ui.events;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.AppColors;
import app.ui.Dimens;
import app.util.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearSearchIconLambda implements Function2 {
    public static final ClearSearchIconLambda INSTANCE = new ClearSearchIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // When the two low change bits equal 2 and the composer is skipping, no input changed, so
        // the previous icon stays in place and nothing below runs.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean tracing = ComposerKt.isTraceInProgress();
            if (tracing) {
                // The key matches the one under which MainComposableSingletons registers this
                // lambda, so trace output lines up with that registration.
                ComposerKt.traceEventStart(-725740076, changedFlags, -1, "com.renmefen.app.ui.screens.events.ComposableSingletons$AllEventsScreenKt.lambda-2.<anonymous> (AllEventsScreen.kt:223)");
            }

            ImageVector closeIcon = CloseKt.getClose(Icons.INSTANCE.getDefault());
            String description = "Очистить поиск";
            Modifier.Companion companion = Modifier.Companion;
            // The icon size is read through the composer from Dimens on each run, rather than
            // being fixed in this class.
            Modifier modifier = ComposeCalls.sizeDp((Modifier) companion, Dimens.clearIconSize(composer));
            long tint = AppColors.background;
            ComposeCalls.icon(closeIcon, description, modifier, tint, composer, 48);
            tracing = ComposerKt.isTraceInProgress();
            if (tracing) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
