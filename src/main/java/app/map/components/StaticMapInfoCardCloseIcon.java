package app.map.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.Dimens;
import app.ui.AppColors;

/**
 * Close icon for the static info card. It holds no state, so one shared INSTANCE serves every use.
 */
public final class StaticMapInfoCardCloseIcon implements Function2 {
    public static final StaticMapInfoCardCloseIcon INSTANCE = new StaticMapInfoCardCloseIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Key -1853233462 equals StaticMapInfoCardSingletons.closeIcon, so change both
                // together.
                ComposerKt.traceEventStart(-1853233462, changed, -1, "com.renmefen.app.ui.screens.map.components.ComposableSingletons$StaticMapInfoCardKt.lambda-1.<anonymous> (StaticMapInfoCard.kt:136)");
            }
            // Size comes from Dimens.iconSize and the tint is AppColors.error.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Filled.INSTANCE), "Закрыть", SizeKt.size_3ABfNKs(Modifier.Companion, Dimens.iconSize(composer)), AppColors.error, composer, 3120, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
