/*
 * Draws the back-arrow icon at the top of the event detail screen. The shared instance skips when
 * Compose reports no change. Otherwise it shows an SVG asset as an icon, sized by
 * Dimens.backIconSize and tinted with AppColors.outline, between optional trace events.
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

public final class EventDetailBackLambda implements Function2 {
    public static final EventDetailBackLambda INSTANCE = new EventDetailBackLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // Low change bits of exactly 2 mean no input changed; together with a skipping composer,
        // that lets the group end without redrawing.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean tracing = ComposerKt.isTraceInProgress();
            if (tracing) {
                // The trace key equals this lambda's registration key in
                // EventDetailComposableSingletons. traceEventEnd runs only if tracing is still
                // active, so a trace that stops mid-call gets no end event.
                ComposerKt.traceEventStart(-1584557263, changedFlags, -1, "com.renmefen.app.ui.screens.events.ComposableSingletons$EventDetailScreenKt.lambda-1.<anonymous> (EventDetailScreen.kt:103)");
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
