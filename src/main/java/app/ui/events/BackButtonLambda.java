/*
 * Draws the back-arrow icon shown on the all-events screen. One shared instance is registered as a
 * composable lambda. On each call it either skips, when Compose reports no change, or loads an SVG
 * asset as an icon sized by Dimens.backIconSize and tinted with AppColors.outline. Optional trace
 * events bracket the drawing.
 */
package app.ui.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import app.ui.AppColors;
import app.ui.Dimens;
import app.util.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackButtonLambda implements Function2 {
    public static final BackButtonLambda INSTANCE = new BackButtonLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // The low two bits of the changed argument equal 2 only when nothing this lambda reads has
        // changed. In that case, with the composer skipping, the earlier output is kept and no
        // icon is redrawn.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean tracing = ComposerKt.isTraceInProgress();
            if (tracing) {
                // This trace key is the same number the lambda is registered under in
                // MainComposableSingletons. Tracing is checked again before traceEventEnd, so
                // start and end stay paired only while tracing stays on.
                ComposerKt.traceEventStart(-590786245, changedFlags, -1, "com.renmefen.app.ui.screens.events.ComposableSingletons$AllEventsScreenKt.lambda-1.<anonymous> (AllEventsScreen.kt:126)");
            }

            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = ComposeCalls.sizeDp((Modifier) companion, Dimens.backIconSize(composer));
            ComposeCalls.svgIcon("file:///android_asset/svg/arrowcircleleft.svg", "Назад", modifier, AppColors.outline, composer, 54);
            tracing = ComposerKt.isTraceInProgress();
            if (tracing) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
