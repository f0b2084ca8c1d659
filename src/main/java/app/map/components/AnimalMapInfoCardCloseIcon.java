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
 * Close icon for the animal info card. It holds no state, so one shared INSTANCE serves every use.
 */
public final class AnimalMapInfoCardCloseIcon implements Function2 {
    public static final AnimalMapInfoCardCloseIcon INSTANCE = new AnimalMapInfoCardCloseIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Key 733648090 equals the one in AnimalMapInfoCardSingletons.closeIcon, so change
                // both together.
                ComposerKt.traceEventStart(733648090, changed, -1, "com.renmefen.app.ui.screens.map.components.ComposableSingletons$AnimalMapInfoCardKt.lambda-1.<anonymous> (AnimalMapInfoCard.kt:146)");
            }
            // Size comes from Dimens.iconSize and the tint is AppColors.error.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Filled.INSTANCE), "Закрыть", SizeKt.size_3ABfNKs(Modifier.Companion, Dimens.iconSize(composer)), AppColors.error, composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
