/*
 * A stateless composable body, shared through the single INSTANCE, that draws a back-arrow SVG
 * icon sized from the theme's icon dimension and tinted with the outline colour. It receives the
 * composer and the changed mask as untyped arguments and returns Unit.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.ui.AppColors;
import app.util.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.Dimens;

public final class BackButtonComposable implements Function2 {
    public static final BackButtonComposable INSTANCE = new BackButtonComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Drawing is skipped when the low two bits of the mask equal 2 and the composer allows
        // skipping. A mask of 2 gives 2 & 3 = 2 and reuses the earlier output, while a mask of 3
        // gives 3 and redraws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are guarded by the same check so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-616291719, intValue, -1, "com.renmefen.app.ui.screens.profile.ComposableSingletons$PersonalAccountScreenKt.lambda-1.<anonymous> (PersonalAccountScreen.kt:120)");
            }
            ComposeCalls.svgIcon("file:///android_asset/svg/arrowcircleleft.svg", "Назад", ComposeCalls.sizeDp(Modifier.Companion, Dimens.iconSize(composer)), AppColors.outline, composer, 3126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
