/*
 * Stateless content for the back button, shared through the single INSTANCE. It draws an SVG arrow
 * from the app's assets, sizes it with the Dimens icon size for the current Composer and tints it
 * with AppColors.outline.
 */
package app.ui.animals;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.ui.Dimens;
import app.ui.AppColors;
import app.util.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackButtonComposable implements Function2 {
    public static final BackButtonComposable INSTANCE = new BackButtonComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Drawing is skipped only when the low two bits of changed equal 2 and the Composer
        // reports that it is skipping; in that case skipToGroupEnd is called. In every other case
        // the icon is emitted. The trace start and end calls run only while tracing is active, so
        // each start is paired with an end.
        if ((changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1338899819, changed, -1, "com.renmefen.app.ui.screens.animals.ComposableSingletons$AnimalDetailScreenKt.lambda-1.<anonymous> (AnimalDetailScreen.kt:149)");
            }
            ComposeCalls.svgIcon("file:///android_asset/svg/arrowcircleleft.svg", "Назад", ComposeCalls.sizeDp(Modifier.Companion, Dimens.getIconSize($composer)), AppColors.outline, $composer, 3126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
