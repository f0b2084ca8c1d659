/*
 * Holds the default colors and fonts for the distance composable as shared values, each built once
 * at class load from the general search defaults in SearchComposableDefaults through the
 * converters in SearchDistanceComposableDefaultsKt. The colors method picks between the light and
 * dark sets by asking the system theme on each call. The getters hand out the fixed sets directly.
 */
package ru.alneria.sdk.compose.search.controls;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;

import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableDefaults;

/**
 * Default values for the distance composable.
 */
@StabilityInferred(parameters = 1)
public final class SearchDistanceComposableDefaults {

    /**
     * Single shared instance; the private constructor keeps callers from making others.
     */
    public static final SearchDistanceComposableDefaults INSTANCE = new SearchDistanceComposableDefaults();

    /**
     * Built once from the general light search palette. The dark set below uses the same
     * converter, so the two differ only by their source palette.
     */
    private final static SearchDistanceComposableColors lightColors =
            SearchDistanceComposableDefaultsKt.fromSearchColors(
                    SearchComposableDefaults.INSTANCE.getLightColors());

    private final static SearchDistanceComposableColors darkColors =
            SearchDistanceComposableDefaultsKt.fromSearchColors(
                    SearchComposableDefaults.INSTANCE.getDarkColors());

    private final static SearchDistanceComposableFonts fonts =
            SearchDistanceComposableDefaultsKt.fromSearchFonts(
                    SearchComposableDefaults.INSTANCE.getFonts());

    /**
     * The default colors for the distance composable.
     *
     * @return Colors matching the current system theme.
     */
    @Composable
    public final SearchDistanceComposableColors colors(Composer $composer, int $changed) {
        // Opens a replace group that endReplaceGroup closes before returning, so the theme lookup
        // below is tracked as its own group in the caller's composition.
        $composer.startReplaceGroup(-1248608308);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1248608308, $changed, -1, "ru.alneria.sdk.compose.search.controls.SearchDistanceComposableDefaults.colors (SearchDistanceComposableDefaults.kt:28)");
        }
        // Reads the system dark-theme setting on every call, so the returned set follows the theme
        // and no choice is stored here.
        SearchDistanceComposableColors colors = DarkThemeKt.isSystemInDarkTheme($composer, 0) ? darkColors : lightColors;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return colors;
    }

    public final SearchDistanceComposableColors getLightColors() {
        return lightColors;
    }

    public final SearchDistanceComposableColors getDarkColors() {
        return darkColors;
    }

    public final SearchDistanceComposableFonts getFonts() {
        return fonts;
    }

    private SearchDistanceComposableDefaults() {
    }
}
