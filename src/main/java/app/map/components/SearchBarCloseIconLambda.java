/*
 * Draws the search bar's filled close icon as a stateless composable block shared through
 * INSTANCE; its key, 1479727103, is the one MapSearchBarSingletons.closeIcon uses.
 */
package app.map.components;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import app.util.ComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.AppColors;

public final class SearchBarCloseIconLambda implements Function2 {
    public static final SearchBarCloseIconLambda INSTANCE = new SearchBarCloseIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low two bits of changed equal to 2, with a skipping composer, mean the previous output
        // stands, so the group is skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1479727103, changed, -1, "com.renmefen.app.ui.screens.map.components.ComposableSingletons$MapSearchBarKt.lambda-3.<anonymous> (MapSearchBar.kt:134)");
            }
            // The tint here is AppColors.primary, while the info-card close icons use
            // AppColors.error.
            ComposeCalls.icon(CloseKt.getClose(Icons.Filled.INSTANCE), "Закрыть", AppColors.primary, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
