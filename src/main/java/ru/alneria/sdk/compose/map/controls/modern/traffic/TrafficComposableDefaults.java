/*
 * Supplies the traffic control's default colors for dark and light themes as two sets built once
 * when the class loads. Both are exposed through the shared INSTANCE, by getter or by colors(),
 * which returns the set that matches the system dark-theme setting during composition.
 */
package ru.alneria.sdk.compose.map.controls.modern.traffic;

import ru.alneria.sdk.compose.internal.JavaUnits;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

@StabilityInferred(parameters = 1)
public final class TrafficComposableDefaults {
    public static final int $stable = 0;
    public static final TrafficComposableDefaults INSTANCE = new TrafficComposableDefaults();
    /**
     * Both sets take thirteen colors in the same argument order. Within a set, the first and
     * eighth values match, as do the second, fourth and ninth, and the fifth and eleventh. The
     * fifth, sixth, seventh and last three values are identical across themes, so a change meant
     * for both themes has to be made in both lines.
     */
    private static final TrafficComposableColors darkColors = JavaUnits.newTrafficComposableColors(ColorKt.Color(4279505940L), ColorKt.Color(4291611852L), ColorKt.Color(4285574880L), ColorKt.Color(4291611852L), ColorKt.Color(4283999744L), ColorKt.Color(4294949376L), ColorKt.Color(4291908918L), ColorKt.Color(4279505940L), ColorKt.Color(4291611852L), ColorKt.Color(872415231), ColorKt.Color(4283999744L), ColorKt.Color(335544320), ColorKt.Color(335544320));
    private static final TrafficComposableColors lightColors = JavaUnits.newTrafficComposableColors(ColorKt.Color(4294967295L), ColorKt.Color(4283256141L), ColorKt.Color(4278549983L), ColorKt.Color(4283256141L), ColorKt.Color(4283999744L), ColorKt.Color(4294949376L), ColorKt.Color(4291908918L), ColorKt.Color(4294967295L), ColorKt.Color(4283256141L), ColorKt.Color(855638016), ColorKt.Color(4283999744L), ColorKt.Color(335544320), ColorKt.Color(335544320));

    private TrafficComposableDefaults() {
    }

    public final TrafficComposableColors getLightColors() {
        return lightColors;
    }

    public final TrafficComposableColors getDarkColors() {
        return darkColors;
    }

    @Composable
    public final TrafficComposableColors colors(Composer $composer, int $changed) {
        // Opens a replace group that is closed below before returning, keeping the start and end
        // calls paired.
        $composer.startReplaceGroup(1831374094);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1831374094, $changed, -1, "ru.alneria.sdk.compose.map.controls.modern.traffic.TrafficComposableDefaults.colors (TrafficComposableDefaults.kt:56)");
        }
        // Reading the theme flag in composition means callers recompose and switch sets when the
        // system theme changes.
        TrafficComposableColors result = DarkThemeKt.isSystemInDarkTheme($composer, 0) ? darkColors : lightColors;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return result;
    }
}
