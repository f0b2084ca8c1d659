/*
 * Draws the same circular left-arrow SVG back icon as DetailBackButtonLambda, in the outline color
 * and at the composer's icon size, but under its own key. EmptyLambdas wraps this singleton as
 * backButtonLambda.
 */
package app.ui.animals;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.ui.AppColors;
import app.util.ComposeCalls;
import app.ui.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListBackButtonLambda implements Function2 {
    public static final ListBackButtonLambda INSTANCE = new ListBackButtonLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // A low two-bit value of 2 in changed, together with a skipping composer, means the icon
        // is left as it was. Otherwise it is drawn again, and trace events are started and ended
        // only while tracing is on.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1014189507, changed, -1, "com.renmefen.app.ui.screens.animals.ComposableSingletons$AnimalListScreenKt.lambda-1.<anonymous> (AnimalListScreen.kt:294)");
            }
            ComposeCalls.svgIcon("file:///android_asset/svg/arrowcircleleft.svg", "Назад", ComposeCalls.sizeDp(Modifier.Companion, Dimens.getIconSize(composer)), AppColors.outline, composer, 3126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
