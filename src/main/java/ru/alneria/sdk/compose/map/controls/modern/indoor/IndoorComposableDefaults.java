/*
 * Supplies the indoor control's default colors for dark and light themes as two prebuilt sets in
 * static final fields. The sets are read through the shared INSTANCE, by getter or by colors(),
 * which chooses between them during composition based on the system dark-theme setting.
 */
package ru.alneria.sdk.compose.map.controls.modern.indoor;

import ru.alneria.sdk.compose.internal.JavaUnits;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

@StabilityInferred(parameters = 1)
public final class IndoorComposableDefaults {
    public static final int $stable = 0;
    public static final IndoorComposableDefaults INSTANCE = new IndoorComposableDefaults();
    /**
     * Both sets take six colors in the same argument order: the second and third values are equal
     * in both themes, and the first and fourth trade places between dark and light.
     */
    private static final IndoorComposableColors darkColors = JavaUnits.newIndoorComposableColors(ColorKt.Color(4279505940L), ColorKt.Color(4287203721L), ColorKt.Color(67108863), ColorKt.Color(4294967295L), ColorKt.Color(402653183), ColorKt.Color(4278549983L));
    private static final IndoorComposableColors lightColors = JavaUnits.newIndoorComposableColors(ColorKt.Color(4294967295L), ColorKt.Color(4287203721L), ColorKt.Color(67108863), ColorKt.Color(4279505940L), ColorKt.Color(387191828), ColorKt.Color(4278213078L));

    private IndoorComposableDefaults() {
    }

    /**
     * Returns the same shared instance on every call; nothing is rebuilt per call.
     */
    public final IndoorComposableColors getLightColors() {
        return lightColors;
    }

    public final IndoorComposableColors getDarkColors() {
        return darkColors;
    }

    @Composable
    public final IndoorComposableColors colors(Composer $composer, int $changed) {
        $composer.startReplaceGroup(1810418008);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1810418008, $changed, -1, "ru.alneria.sdk.compose.map.controls.modern.indoor.IndoorComposableDefaults.colors (IndoorComposableDefaults.kt:35)");
        }
        // Because the theme flag is read in composition, callers recompose and get the other set
        // when the system theme changes.
        IndoorComposableColors result = DarkThemeKt.isSystemInDarkTheme($composer, 0) ? darkColors : lightColors;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return result;
    }
}
