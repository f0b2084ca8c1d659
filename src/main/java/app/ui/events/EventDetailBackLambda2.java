/*
 * A second back-arrow icon for the event detail screen, drawn the same way as the first. It skips
 * on unchanged input and otherwise renders the SVG asset sized by Dimens.backIconSize and tinted
 * with AppColors.outline. It has its own trace key, so the two uses show up separately in traces.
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

public final class EventDetailBackLambda2 implements Function2 {
    public static final EventDetailBackLambda2 INSTANCE = new EventDetailBackLambda2();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // Skips the whole group when the changed bits say nothing changed and the composer allows
        // skipping; the earlier output is then reused.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean tracing = ComposerKt.isTraceInProgress();
            if (tracing) {
                // This key must stay in step with the key passed for this lambda in
                // EventDetailComposableSingletons, or traces and registration no longer match.
                ComposerKt.traceEventStart(1448847716, changedFlags, -1, "com.renmefen.app.ui.screens.events.ComposableSingletons$EventDetailScreenKt.lambda-2.<anonymous> (EventDetailScreen.kt:292)");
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
