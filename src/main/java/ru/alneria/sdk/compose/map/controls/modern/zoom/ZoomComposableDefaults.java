/*
 * Supplies the zoom control's default colors for dark and light themes. Both sets are built in the
 * static initializer and held in static final fields. The shared INSTANCE exposes them through
 * getters, or through colors(), which selects a set in composition from the system dark-theme
 * setting.
 */
package ru.alneria.sdk.compose.map.controls.modern.zoom;

import ru.alneria.sdk.compose.internal.JavaUnits;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

@StabilityInferred(parameters = 1)
public final class ZoomComposableDefaults {
    public static final int $stable = 0;
    public static final ZoomComposableDefaults INSTANCE = new ZoomComposableDefaults();
    /**
     * Declared without an initializer and assigned once in the static block at the end of the
     * class.
     */
    private static final ZoomComposableColors darkColors;
    private static final ZoomComposableColors lightColors;

    private ZoomComposableDefaults() {
    }

    public final ZoomComposableColors getLightColors() {
        return lightColors;
    }

    public final ZoomComposableColors getDarkColors() {
        return darkColors;
    }

    @Composable
    public final ZoomComposableColors colors(Composer $composer, int $changed) {
        $composer.startReplaceGroup(151838360);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(151838360, $changed, -1, "ru.alneria.sdk.compose.map.controls.modern.zoom.ZoomComposableDefaults.colors (ZoomComposableDefaults.kt:35)");
        }
        // The theme flag is read during composition, so a system theme change recomposes the
        // caller and returns the other set.
        ZoomComposableColors result = DarkThemeKt.isSystemInDarkTheme($composer, 0) ? darkColors : lightColors;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return result;
    }

    static {
        Color.Companion companion = Color.Companion;
        // Static initializers run in textual order, so INSTANCE is created before these fields are
        // assigned; this works because the constructor reads neither field. Each set takes six
        // values, and the fifth comes from JavaUnits.transparent() in both themes rather than from
        // a color literal.
        darkColors = JavaUnits.newZoomComposableColors(ColorKt.Color(4291611852L), ColorKt.Color(4284111450L), ColorKt.Color(4279505940L), ColorKt.Color(268435455), JavaUnits.transparent(), ColorKt.Color(402653183));
        lightColors = JavaUnits.newZoomComposableColors(ColorKt.Color(4283256141L), ColorKt.Color(4291611852L), ColorKt.Color(4294967295L), ColorKt.Color(251658240), JavaUnits.transparent(), ColorKt.Color(385875968));
    }
}
