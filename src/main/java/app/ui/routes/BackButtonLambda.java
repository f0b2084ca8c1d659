/*
 * Composable body for the back icon on the all-routes screen. It draws a bundled SVG arrow at the
 * theme's icon size in the outline colour, or skips itself when Compose reports that nothing
 * changed.
 */
package app.ui.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.ui.AppColors;
import app.util.ComposeCalls;
import app.ui.Dimens;
import kotlin.jvm.functions.Function2;

/* compiled from: AllRoutesScreen.kt */
public final class BackButtonLambda implements Function2<Composer, Integer, Unit> {
    public static final BackButtonLambda INSTANCE = new BackButtonLambda();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // The boxed overload unwraps the changed flags and forwards them to the int overload.
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The body is skipped only when the low two bits of the flags equal 2 and the composer is
        // in skipping mode; in every other case it draws.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(139241112, i, -1, "com.renmefen.app.ui.screens.routes.ComposableSingletons$AllRoutesScreenKt.lambda-1.<anonymous> (AllRoutesScreen.kt:51)");
            }
            ComposeCalls.svgIcon("file:///android_asset/svg/arrowcircleleft.svg", "Назад", ComposeCalls.sizeDp(Modifier.Companion, Dimens.iconSize(composer)), AppColors.outline, composer, 3126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
