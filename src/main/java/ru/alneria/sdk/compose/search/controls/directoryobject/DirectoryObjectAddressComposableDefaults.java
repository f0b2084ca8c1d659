/*
 * Gathers the default layout numbers, strings, colors and fonts for the directory-object address
 * composable into static values built once at class load. Colors and fonts come from the general
 * search defaults through DirectoryObjectAddressComposableDefaultsKt, and the strings are two
 * resource ids. The seven layout numbers go to
 * JavaUnits.newDirectoryObjectAddressComposableConstants. The colors method returns the dark or
 * light set according to the system theme at the time of the call.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject;

import ru.alneria.sdk.compose.internal.JavaUnits;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;

import ru.alneria.sdk.compose.map.R;
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableDefaults;

@StabilityInferred(parameters = 1)
public final class DirectoryObjectAddressComposableDefaults {

    /**
     * Single shared instance; the private constructor prevents others.
     */
    public static final DirectoryObjectAddressComposableDefaults INSTANCE = new DirectoryObjectAddressComposableDefaults();

    /**
     * Seven positional floats whose meaning is set only by the order the factory takes them. The
     * value 10 appears three times and the rest are 16, 5, 3 and 2. Because all seven are floats,
     * a reordered list would still compile but hand the numbers to other slots.
     */
    private static final DirectoryObjectAddressComposableConstants constants =
            JavaUnits.newDirectoryObjectAddressComposableConstants(
                    10f,
                    16f,
                    10f,
                    5f,
                    3f,
                    10f,
                    2f);

    /**
     * Resource ids for the entrance and porch labels, passed in that order.
     */
    private static final DirectoryObjectAddressComposableStrings strings =
            new DirectoryObjectAddressComposableStrings(
                    R.string.dgis_directory_entrances,
                    R.string.dgis_directory_porches
            );

    /**
     * Light and dark sets come from the same converter, so their roles line up and only the source
     * palette differs.
     */
    private static final DirectoryObjectAddressComposableColors lightColors =
            DirectoryObjectAddressComposableDefaultsKt.fromSearchColors(
                    SearchComposableDefaults.INSTANCE.getLightColors()
            );

    private static final DirectoryObjectAddressComposableColors darkColors =
            DirectoryObjectAddressComposableDefaultsKt.fromSearchColors(
                    SearchComposableDefaults.INSTANCE.getDarkColors()
            );

    private static final DirectoryObjectAddressComposableFonts fonts =
            DirectoryObjectAddressComposableDefaultsKt.fromSearchFonts(
                    SearchComposableDefaults.INSTANCE.getFonts()
            );

    @Composable
    public final DirectoryObjectAddressComposableColors colors(Composer $composer, int $changed) {
        // Opened and closed around the theme check, so the lookup forms its own group; tracing
        // runs only when a trace is in progress.
        $composer.startReplaceGroup(412485891);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(412485891, $changed, -1, "ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectAddressComposableDefaults.colors (DirectoryObjectAddressComposableDefaults.kt:74)");
        }
        // No choice is cached, so a theme change is picked up on the next call.
        DirectoryObjectAddressComposableColors value = DarkThemeKt.isSystemInDarkTheme($composer, 0) ? darkColors : lightColors;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return value;
    }

    public final DirectoryObjectAddressComposableConstants getConstants() {
        return constants;
    }

    public final DirectoryObjectAddressComposableStrings getStrings() {
        return strings;
    }

    public final DirectoryObjectAddressComposableColors getLightColors() {
        return lightColors;
    }

    public final DirectoryObjectAddressComposableColors getDarkColors() {
        return darkColors;
    }

    public final DirectoryObjectAddressComposableFonts getFonts() {
        return fonts;
    }

    private DirectoryObjectAddressComposableDefaults() {
    }
}
