/*
 * Converts the general search palette and fonts into the rating composable's sets. The colors take
 * four roles in a fixed order: the yellow alert color, then the tertiary, primary and secondary
 * content colors. The fonts take getBodyMedium followed by getBodyRegular. Both constructors match
 * their arguments by position, so reordering them would swap their roles.
 */
package ru.alneria.sdk.compose.search.controls;

import ru.alneria.sdk.compose.internal.JavaUnits;

import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableColors;
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFonts;

public final class SearchRatingComposableDefaultsKt {
    static final SearchRatingComposableColors fromSearchColors(SearchComposableColors $this$fromSearchColors) {
        return JavaUnits.newSearchRatingComposableColors(JavaUnits.alertYellowColor($this$fromSearchColors), JavaUnits.tertiaryContentColor($this$fromSearchColors), JavaUnits.primaryContentColor($this$fromSearchColors), JavaUnits.secondaryContentColor($this$fromSearchColors));
    }

    static final SearchRatingComposableFonts fromSearchFonts(SearchComposableFonts $this$fromSearchFonts) {
        return new SearchRatingComposableFonts($this$fromSearchFonts.getBodyMedium(), $this$fromSearchFonts.getBodyRegular());
    }
}
