/*
 * Draws the circular left-arrow SVG asset as a back-button icon in the outline color, sized from
 * the composer's icon dimension. It is a stateless singleton that AnimalDetailComposables wraps as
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

public final class DetailBackButtonLambda implements Function2 {
    public static final DetailBackButtonLambda INSTANCE = new DetailBackButtonLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // If the low two bits of changed are 2 while the composer is skipping, the earlier icon is
        // reused by skipping to the group end. Otherwise the icon is emitted, wrapped in trace
        // events only when tracing is active.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(448619683, changed, -1, "com.renmefen.app.ui.screens.animals.ComposableSingletons$AnimalDetailScreenKt.lambda-4.<anonymous> (AnimalDetailScreen.kt:958)");
            }
            ComposeCalls.svgIcon("file:///android_asset/svg/arrowcircleleft.svg", "Назад", ComposeCalls.sizeDp(Modifier.Companion, Dimens.getIconSize(composer)), AppColors.outline, composer, 3126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
