/*
 * Holds the default colors and font for the directory-object alert composable, converted once at
 * class load from the general search defaults by DirectoryObjectAlertComposableDefaultsKt. The
 * light and dark sets are prepared together. The colors method picks one of them from the system
 * theme on each call, while the getters return the stored sets directly.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;

import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableDefaults;

@StabilityInferred(parameters = 1)
public final class DirectoryObjectAlertComposableDefaults {

    /**
     * Single shared instance; the private constructor prevents others.
     */
    public static final DirectoryObjectAlertComposableDefaults INSTANCE = new DirectoryObjectAlertComposableDefaults();

    /**
     * Both sets run the same converter and only the source palette differs, so the alert roles
     * stay aligned across themes.
     */
    private static final DirectoryObjectAlertComposableColors lightColors =
            DirectoryObjectAlertComposableDefaultsKt.fromSearchColors(
                    SearchComposableDefaults.INSTANCE.getLightColors()
            );

    private static final DirectoryObjectAlertComposableColors darkColors =
            DirectoryObjectAlertComposableDefaultsKt.fromSearchColors(
                    SearchComposableDefaults.INSTANCE.getDarkColors()
            );

    private static final DirectoryObjectAlertComposableFonts fonts =
            DirectoryObjectAlertComposableDefaultsKt.fromSearchFonts(
                    SearchComposableDefaults.INSTANCE.getFonts()
            );

    @Composable
    public final DirectoryObjectAlertComposableColors colors(Composer $composer, int $changed) {
        // Group start and end bracket the theme lookup; the tracing calls fire only while tracing
        // is active.
        $composer.startReplaceGroup(-1426854629);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1426854629, $changed, -1, "ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectAlertComposableDefaults.colors (DirectoryObjectAlertComposableDefaults.kt:30)");
        }
        // Nothing is cached, so a theme change is picked up on the next call.
        DirectoryObjectAlertComposableColors value = DarkThemeKt.isSystemInDarkTheme($composer, 0) ? darkColors : lightColors;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return value;
    }

    public final DirectoryObjectAlertComposableColors getLightColors() {
        return lightColors;
    }

    public final DirectoryObjectAlertComposableColors getDarkColors() {
        return darkColors;
    }

    public final DirectoryObjectAlertComposableFonts getFonts() {
        return fonts;
    }

    private DirectoryObjectAlertComposableDefaults() {
    }
}
