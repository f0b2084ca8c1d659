/*
 * Draws the filled search icon as a stateless composable block shared through INSTANCE, under the
 * key that MapSearchBarSingletons.searchIcon uses.
 */
package app.map.components;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import app.util.ComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchIconLambda implements Function2 {
    public static final SearchIconLambda INSTANCE = new SearchIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of changed are 2 and the composer is skipping, the group is
        // skipped and nothing is drawn anew.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-680270883, changed, -1, "com.renmefen.app.ui.screens.map.components.ComposableSingletons$MapSearchBarKt.lambda-2.<anonymous> (MapSearchBar.kt:127)");
            }
            // This overload takes no tint argument, unlike the close icons, so any tint is decided
            // inside ComposeCalls.icon.
            ComposeCalls.icon(SearchKt.getSearch(Icons.Filled.INSTANCE), "Поиск", composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
