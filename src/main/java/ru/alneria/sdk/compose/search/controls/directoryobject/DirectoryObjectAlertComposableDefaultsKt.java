/*
 * Converts the general search palette into alert colors and the general fonts into the alert font.
 * The colors take the green, yellow and red alert colors in that order, matched by position in the
 * factory. The font set holds only the getBodyRegular15 style.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject;

import ru.alneria.sdk.compose.internal.JavaUnits;

import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableColors;
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFonts;

public final class DirectoryObjectAlertComposableDefaultsKt {
    static final DirectoryObjectAlertComposableColors fromSearchColors(SearchComposableColors $this$fromSearchColors) {
        return JavaUnits.newDirectoryObjectAlertComposableColors(JavaUnits.alertGreenColor($this$fromSearchColors), JavaUnits.alertYellowColor($this$fromSearchColors), JavaUnits.alertRedColor($this$fromSearchColors));
    }

    static final DirectoryObjectAlertComposableFonts fromSearchFonts(SearchComposableFonts $this$fromSearchFonts) {
        return new DirectoryObjectAlertComposableFonts($this$fromSearchFonts.getBodyRegular15());
    }
}
