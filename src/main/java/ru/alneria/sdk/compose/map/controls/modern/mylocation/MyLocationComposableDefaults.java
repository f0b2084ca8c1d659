/*
 * Supplies the my-location control's default colors: a dark set and a light set, each built once
 * when the class loads and held in static final fields. Callers use the shared INSTANCE and either
 * take a set directly by getter or call colors() in composition to get the set matching the system
 * dark-theme setting.
 */
package ru.alneria.sdk.compose.map.controls.modern.mylocation;

import ru.alneria.sdk.compose.internal.JavaUnits;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

@StabilityInferred(parameters = 1)
public final class MyLocationComposableDefaults {
    public static final int $stable = 0;
    public static final MyLocationComposableDefaults INSTANCE = new MyLocationComposableDefaults();
    /**
     * Each set takes seven colors in the same argument order. The sixth and seventh values are
     * equal to each other and identical in both themes, so changing them for both themes means
     * editing both lines.
     */
    private static final MyLocationComposableColors darkColors = JavaUnits.newMyLocationComposableColors(ColorKt.Color(4281698557L), ColorKt.Color(4294967295L), ColorKt.Color(4286611584L), ColorKt.Color(4289045925L), ColorKt.Color(4279505940L), ColorKt.Color(335544320), ColorKt.Color(335544320));
    private static final MyLocationComposableColors lightColors = JavaUnits.newMyLocationComposableColors(ColorKt.Color(4278213078L), ColorKt.Color(4278190080L), ColorKt.Color(4291611852L), ColorKt.Color(4290295992L), ColorKt.Color(4294967295L), ColorKt.Color(335544320), ColorKt.Color(335544320));

    private MyLocationComposableDefaults() {
    }

    public final MyLocationComposableColors getLightColors() {
        return lightColors;
    }

    public final MyLocationComposableColors getDarkColors() {
        return darkColors;
    }

    @Composable
    public final MyLocationComposableColors colors(Composer $composer, int $changed) {
        // Opens a replace group that the endReplaceGroup call below closes before the method
        // returns.
        $composer.startReplaceGroup(1426114012);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1426114012, $changed, -1, "ru.alneria.sdk.compose.map.controls.modern.mylocation.MyLocationComposableDefaults.colors (MyLocationComposableDefaults.kt:38)");
        }
        // The system theme is read during composition, so a theme change recomposes the caller and
        // returns the other prebuilt set.
        MyLocationComposableColors result = DarkThemeKt.isSystemInDarkTheme($composer, 0) ? darkColors : lightColors;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return result;
    }
}
