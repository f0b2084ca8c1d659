/*
 * Converts the general search palette and fonts into the distance composable's sets: the colors
 * keep only the secondary content color, and the fonts keep only the getBodyMedium style.
 * SearchDistanceComposableDefaults calls each converter once per field during class load.
 */
package ru.alneria.sdk.compose.search.controls;

import ru.alneria.sdk.compose.internal.JavaUnits;

import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableColors;
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFonts;

public final class SearchDistanceComposableDefaultsKt {
    static final SearchDistanceComposableColors fromSearchColors(SearchComposableColors $this$fromSearchColors) {
        return JavaUnits.newSearchDistanceComposableColors(JavaUnits.secondaryContentColor($this$fromSearchColors));
    }

    static final SearchDistanceComposableFonts fromSearchFonts(SearchComposableFonts $this$fromSearchFonts) {
        return new SearchDistanceComposableFonts($this$fromSearchFonts.getBodyMedium());
    }
}
