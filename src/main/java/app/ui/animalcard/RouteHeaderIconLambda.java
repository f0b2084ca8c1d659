/*
 * Draws the route header's arrow icon from an SVG asset, sized by Dimens.iconSize and tinted with
 * AppColors.outline. It skips this work when the flags and composer allow it.
 */
package app.ui.animalcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.util.ComposeCalls;
import app.ui.Dimens;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.AppColors;

public final class RouteHeaderIconLambda implements Function2 {
    public static final RouteHeaderIconLambda INSTANCE = new RouteHeaderIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Number num = (Number) obj2;
        // Only flags whose low two bits are 2, such as 6, combined with a skipping composer, jump
        // to the group end. Any other case draws the icon inside trace events.
        if ((num.intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1648070572, num.intValue(), -1, "com.renmefen.app.ui.screens.routes.components.ComposableSingletons$RouteHeaderKt.lambda-1.<anonymous> (RouteHeader.kt:39)");
            }
            ComposeCalls.svgIcon("file:///android_asset/svg/arrowcircleleft.svg", "Назад", ComposeCalls.sizeDp(Modifier.Companion, Dimens.iconSize(composer)), AppColors.outline, composer, 3126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
