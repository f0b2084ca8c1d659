/*
 * Composable body that lays out the search results as a LazyColumn padded by the adaptive small
 * padding. It computes the padding inside its own replace group, then builds a
 * SearchResultsListContent from all ten fields and stores it in the composer's slot table. It
 * rebuilds that block only when a compared input changes or nothing is stored yet. The cached
 * block becomes the LazyColumn's content, so the list items come from SearchResultsListContent and
 * the selection callbacks it receives.
 */
package app.map.components;

import android.location.Location;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.AppDimensions;
import app.util.ComposeCalls;

public final class SearchResultsContent implements Function2 {
    public final Location location;
    public final MutableState queryState;
    public final MutableState activeState;
    public final MutableState resultsState;
    public final FocusManager focusManager;
    public final Function1 onAnimalSelected;
    public final Function1 onPointSelected;
    public final Function1 onCategorySelected;
    /**
     * Compared by instance, not by equals, when deciding whether to rebuild the list content.
     */
    public final Set selectedAnimals;
    public final Function2 itemContent;

    public SearchResultsContent(Location location, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, FocusManager focusManager, Function1 onAnimalSelected, Function1 onPointSelected, Function1 onCategorySelected, Function2 itemContent, Set selectedAnimals) {
        this.location = location;
        this.queryState = mutableState;
        this.activeState = mutableState2;
        this.resultsState = mutableState3;
        this.focusManager = focusManager;
        this.onAnimalSelected = onAnimalSelected;
        this.onPointSelected = onPointSelected;
        this.onCategorySelected = onCategorySelected;
        this.selectedAnimals = selectedAnimals;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low two bits of changed equal to 2, with a skipping composer, mean the whole results
        // block is skipped, LazyColumn included.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(54985912, changed, -1, "com.renmefen.app.ui.screens.map.components.MapSearchBar.<anonymous>.<anonymous>.<anonymous> (MapSearchBar.kt:165)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // AppDimensions.Padding.small
            composer.startReplaceGroup(2113702313);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2113702313, 6, -1, "com.renmefen.app.AppDimensions.Padding.small (Dimensions.kt:147)");
            }
            // The padding is one of 4, 8, 12 or 16 dp, as picked by AppDimensions.adaptiveDp.
            float smallPadding = AppDimensions.adaptiveDp(4.0F, 8.0F, 12.0F, 16.0F, 0.0F, 0.0F, composer, 1576374, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            Modifier modifierPadding_3ABfNKs = ComposeCalls.paddingDp(modifierCompanion, smallPadding);
            composer.startReplaceGroup(-1672225305);
            // A single | is used rather than || so that every changed call runs each time; each
            // call records its value in the slot table, and short-circuiting would leave later
            // values unrecorded and compared stale on the next pass. The three MutableState fields
            // are not part of this check.
            boolean zChanged = composer.changedInstance(this.selectedAnimals) | composer.changed(this.itemContent) | composer.changed(this.onAnimalSelected) | composer.changedInstance(this.focusManager) | composer.changedInstance(this.location) | composer.changed(this.onPointSelected) | composer.changed(this.onCategorySelected);
            Object objRememberedValue = composer.rememberedValue();
            // Composer.Companion.getEmpty() marks an empty slot, so the first composition always
            // builds the content even when no input reports a change.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                SearchResultsListContent listContent = new SearchResultsListContent(this.location, this.queryState, this.activeState, this.resultsState, this.focusManager, this.onAnimalSelected, this.onPointSelected, this.onCategorySelected, this.itemContent, this.selectedAnimals);
                composer.updateRememberedValue(listContent);
                objRememberedValue = listContent;
            }
            Function1 content = (Function1) objRememberedValue;
            composer.endReplaceGroup();
            // Only the modifier and the content are given; the nulls and false values fill the
            // parameters left to their defaults.
            LazyDslKt.LazyColumn(modifierPadding_3ABfNKs, null, null, false, null, null, null, false, null, content, composer, 0, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
