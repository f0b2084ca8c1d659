/*
 * Draws a back-arrow icon as a composable body. When called with a Composer and changed flags, it
 * either skips or renders an SVG asset icon. The icon's height comes from Dimens.backButtonHeight
 * and its tint from AppColors.outline. One shared instance is kept in a static field.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.ui.Dimens;
import app.ui.AppColors;
import app.util.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackButtonComposable2 implements Function2 {
    public static final BackButtonComposable2 instance = new BackButtonComposable2();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // If the low two bits of the flags equal 2 and the composer reports it may skip, nothing
        // is emitted and the group is skipped to its end.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-978251149, i, -1, "com.renmefen.app.ui.screens.profile.ComposableSingletons$SupportAppealScreenKt.lambda-2.<anonymous> (SupportAppealScreen.kt:190)");
            }
            ComposeCalls.svgIcon("file:///android_asset/svg/arrowcircleleft.svg", "Назад", ComposeCalls.heightDp(Modifier.Companion, Dimens.backButtonHeight(composer)), AppColors.outline, composer, 3126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
