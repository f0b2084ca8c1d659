/*
 * Supplies the compass control's default colors: one set for dark theme and one for light, each
 * built once when the class loads and kept in static final fields. Callers reach them through the
 * shared INSTANCE, either by getter or through colors(), which picks a set from the system
 * dark-theme setting during composition.
 */
package ru.alneria.sdk.compose.map.controls.modern.compass;

import ru.alneria.sdk.compose.internal.JavaUnits;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

@StabilityInferred(parameters = 1)
public final class CompassComposableDefaults {
    public static final int $stable = 0;
    public static final CompassComposableDefaults INSTANCE = new CompassComposableDefaults();
    /**
     * Each set is built from a single color, so the two themes differ only in that one argument.
     */
    private static final CompassComposableColors darkColors = JavaUnits.newCompassComposableColors(ColorKt.Color(2148799508L));
    private static final CompassComposableColors lightColors = JavaUnits.newCompassComposableColors(ColorKt.Color(2164260863L));

    private CompassComposableDefaults() {
    }

    public final CompassComposableColors getLightColors() {
        return lightColors;
    }

    public final CompassComposableColors getDarkColors() {
        return darkColors;
    }

    @Composable
    public final CompassComposableColors colors(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1813735336);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1813735336, $changed, -1, "ru.alneria.sdk.compose.map.controls.modern.compass.CompassComposableDefaults.colors (CompassComposableDefaults.kt:21)");
        }
        // Reads the system dark-theme flag inside composition, so a theme change recomposes the
        // caller and switches to the other shared instance.
        CompassComposableColors result = DarkThemeKt.isSystemInDarkTheme($composer, 0) ? darkColors : lightColors;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the replace group opened at the start before returning, so start and end calls
        // stay balanced on every path.
        $composer.endReplaceGroup();
        return result;
    }
}
