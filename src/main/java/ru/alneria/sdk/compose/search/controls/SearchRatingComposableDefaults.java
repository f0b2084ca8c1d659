/*
 * Supplies the default strings, colors, fonts and icon for the rating composable as shared values
 * built once when the class loads. Colors and fonts are converted from the general search defaults
 * by SearchRatingComposableDefaultsKt, while the strings and the icon are resource ids fixed here.
 * The colors method chooses the light or dark set from the system theme each time it is called.
 */
package ru.alneria.sdk.compose.search.controls;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import ru.alneria.sdk.compose.internal.JavaUnits;

import ru.alneria.sdk.compose.map.R;
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableDefaults;

/**
 * Default values for the rating composable.
 */
@StabilityInferred(parameters = 1)
public final class SearchRatingComposableDefaults {

    /**
     * Single shared instance; the private constructor prevents any other.
     */
    public static final SearchRatingComposableDefaults INSTANCE = new SearchRatingComposableDefaults();

    /**
     * Two resource ids: a plain string for the no-reviews case and a plurals entry, so the
     * review-count text can be chosen by quantity.
     */
    private final static SearchRatingComposableStrings strings = new SearchRatingComposableStrings(
            R.string.dgis_searchitem_noreviews,
            R.plurals.dgis_searchitem_reviews);

    /**
     * Light and dark sets run through the same converter, so only the source palette differs
     * between them.
     */
    private final static SearchRatingComposableColors lightColors =
            SearchRatingComposableDefaultsKt.fromSearchColors(
                    SearchComposableDefaults.INSTANCE.getLightColors()
            );

    private final static SearchRatingComposableColors darkColors =
            SearchRatingComposableDefaultsKt.fromSearchColors(
                    SearchComposableDefaults.INSTANCE.getDarkColors()
            );

    private final static SearchRatingComposableFonts fonts =
            SearchRatingComposableDefaultsKt.fromSearchFonts(
                    SearchComposableDefaults.INSTANCE.getFonts()
            );

    /**
     * Filled star drawable, with its width and height given to JavaUnits.dpSize as 16 and 16.
     */
    private final static SearchRatingComposableIcons icons = JavaUnits.newSearchRatingComposableIcons(
            R.drawable.dgis_ic_star_filled,
            JavaUnits.dpSize(16f, 16f));

    /**
     * The default colors for the rating composable.
     *
     * @return Colors matching the current system theme.
     */
    @Composable
    public final SearchRatingComposableColors colors(Composer $composer, int $changed) {
        // Paired with endReplaceGroup at the end, so the theme lookup forms its own group; the
        // tracing calls run only while a trace is in progress.
        $composer.startReplaceGroup(-806031516);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-806031516, $changed, -1, "ru.alneria.sdk.compose.search.controls.SearchRatingComposableDefaults.colors (SearchRatingComposableDefaults.kt:60)");
        }
        // The theme is read on each call, so a switch to dark mode yields darkColors on the next
        // call.
        SearchRatingComposableColors value = DarkThemeKt.isSystemInDarkTheme($composer, 0) ? darkColors : lightColors;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return value;
    }

    public final SearchRatingComposableStrings getStrings() {
        return strings;
    }

    public final SearchRatingComposableColors getLightColors() {
        return lightColors;
    }

    public final SearchRatingComposableColors getDarkColors() {
        return darkColors;
    }

    public final SearchRatingComposableFonts getFonts() {
        return fonts;
    }

    public final SearchRatingComposableIcons getIcons() {
        return icons;
    }

    private SearchRatingComposableDefaults() {
    }
}
