/*
 * Draws the static map info card's filled close icon as a stateless composable block reached
 * through INSTANCE. It traces under the same key, -1853233462, that
 * StaticMapInfoCardSingletons.closeIcon is created with, and only while tracing is active.
 */
package app.map.components;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.util.ComposeCalls;
import app.ui.AppColors;

public final class StaticMapInfoCardCloseIcon implements Function2 {
    public static final StaticMapInfoCardCloseIcon INSTANCE = new StaticMapInfoCardCloseIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of changed are 2 and the composer is skipping, the group is
        // skipped and the earlier icon stays; in any other case the icon is drawn again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1853233462, changed, -1, "com.renmefen.app.ui.screens.map.components.ComposableSingletons$StaticMapInfoCardKt.lambda-1.<anonymous> (StaticMapInfoCard.kt:136)");
            }
            // Icon's own size is Dimens.iconSize (24 dp); the tint is AppColors.error.
            ComposeCalls.icon(CloseKt.getClose(Icons.Filled.INSTANCE), "Закрыть", AppColors.error, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
