/*
 * Renders the search field's placeholder text in AppFonts.family as a stateless composable block
 * reached through INSTANCE, under the key that MapSearchBarSingletons.placeholder uses.
 */
package app.map.components;

import app.util.ComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.AppFonts;

public final class SearchPlaceholderText implements Function2 {
    public static final SearchPlaceholderText INSTANCE = new SearchPlaceholderText();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips the group when the low two bits of changed are 2 and the composer allows skipping;
        // otherwise the text is emitted, and it is traced only during an active trace.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1735169790, changed, -1, "com.renmefen.app.ui.screens.map.components.ComposableSingletons$MapSearchBarKt.lambda-1.<anonymous> (MapSearchBar.kt:125)");
            }
            ComposeCalls.text("Поиск животных...", AppFonts.family, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
