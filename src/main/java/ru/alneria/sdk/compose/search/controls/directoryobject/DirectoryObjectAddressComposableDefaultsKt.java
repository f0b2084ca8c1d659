/*
 * Converts the general search palette and fonts into the address composable's sets. The six color
 * arguments reuse roles: background, then tertiary background, then primary and secondary content
 * colors, with that primary and secondary pair given twice. The font set passes getBodyRegular15
 * to the first two slots, followed by getBodyRegular16 and getBodyRegular.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject;

import ru.alneria.sdk.compose.internal.JavaUnits;

import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableColors;
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFonts;

public final class DirectoryObjectAddressComposableDefaultsKt {
    static final DirectoryObjectAddressComposableColors fromSearchColors(SearchComposableColors $this$fromSearchColors) {
        return JavaUnits.newDirectoryObjectAddressComposableColors(JavaUnits.backgroundColor($this$fromSearchColors), JavaUnits.tertiaryBackground($this$fromSearchColors), JavaUnits.primaryContentColor($this$fromSearchColors), JavaUnits.secondaryContentColor($this$fromSearchColors), JavaUnits.primaryContentColor($this$fromSearchColors), JavaUnits.secondaryContentColor($this$fromSearchColors));
    }

    static final DirectoryObjectAddressComposableFonts fromSearchFonts(SearchComposableFonts $this$fromSearchFonts) {
        return new DirectoryObjectAddressComposableFonts($this$fromSearchFonts.getBodyRegular15(), $this$fromSearchFonts.getBodyRegular15(), $this$fromSearchFonts.getBodyRegular16(), $this$fromSearchFonts.getBodyRegular());
    }
}
