package ru.alneria.sdk.compose.search.controls.directoryobject;

import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableColors;
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFonts;

public final class DirectoryObjectAlertComposableDefaultsKt {
    static final DirectoryObjectAlertComposableColors fromSearchColors(SearchComposableColors $this$fromSearchColors) {
        // Green, yellow, red, in constructor order. All share one type, so a swap compiles but
        // shows the wrong status color.
        return new DirectoryObjectAlertComposableColors($this$fromSearchColors.getAlertGreenColor_0d7_KjU(), $this$fromSearchColors.getAlertYellowColor_0d7_KjU(), $this$fromSearchColors.getAlertRedColor_0d7_KjU(), null);
    }

    static final DirectoryObjectAlertComposableFonts fromSearchFonts(SearchComposableFonts $this$fromSearchFonts) {
        // All alert text uses bodyRegular15.
        return new DirectoryObjectAlertComposableFonts($this$fromSearchFonts.getBodyRegular15());
    }
}
