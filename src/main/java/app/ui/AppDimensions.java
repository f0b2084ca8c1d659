/*
 * Turns the current configuration's screen size into adaptive dp and sp values for Compose.
 * getScreenSize sorts the shortest screen side into one of four ButtonContentLambda tiers.
 * adaptiveScale turns the same shortest side, the orientation and the font scale into a continuous
 * multiplier. adaptiveDp and adaptiveSp pick the caller's value for the tier, multiply it by that
 * scale and clamp it. Every method opens a replace group on the composer and closes it before
 * returning, so each start and end call must stay paired on every path.
 */
package app.ui;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Адаптивные размеры для 4 классов экранов с плавным масштабированием.
 * Класс экрана определяется по наименьшей стороне (screenWidthDp / screenHeightDp).
 */
public final class AppDimensions {

    public static final float adaptiveDp(float small, float medium, float large, float xlarge,
                                   float minDp, float maxDp, Composer $composer, int $changed, int $default) {
        float tierValue;
        $composer.startReplaceGroup(1348996759);
        // Bit 16 of $default marks minDp as omitted and bit 32 marks maxDp. The defaults then
        // become 90% of small and 120% of xlarge, so small 12 and xlarge 20 give a range of 10.8
        // to 24.
        if (($default & 16) != 0) {
            minDp = (small * 0.9F);
        }

        if (($default & 32) != 0) {
            maxDp = (xlarge * 1.2F);
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1348996759, $changed, -1, "com.renmefen.app.AppDimensions.adaptiveDp (Dimensions.kt:107)");
        }

        ButtonContentLambda screenSize = getScreenSize($composer, 6);
        switch (screenSize) {
            case SMALL -> tierValue = small;
            case MEDIUM -> tierValue = medium;
            case LARGE -> tierValue = large;
            case XLARGE -> tierValue = xlarge;
            // Reached only if the tier matches none of the four constants.
            default -> throw new kotlin.NoWhenBranchMatchedException();
        }

        // Example: a portrait screen with a shortest side of 700 dp and font scale 1.0 is LARGE
        // with scale 1.18, so large 16 gives 18.88, which is inside the clamp range.
        float scaledValue = tierValue * adaptiveScale($composer, 6);
        float result = (kotlin.ranges.RangesKt.coerceIn(scaledValue, minDp, maxDp));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceGroup();
        return result;
    }

    public static final long adaptiveSp(float small, float medium, float large, float xlarge, Composer $composer) {
        float tierValue;
        $composer.startReplaceGroup(1831554571);
        // Text bounds are narrower than the dp defaults: 92% of small and 115% of xlarge.
        float minSizeSp = small * 0.92F;
        float maxSizeSp = xlarge * 1.15F;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1831554571, 1576374, -1, "com.renmefen.app.AppDimensions.adaptiveSp (Dimensions.kt:127)");
        }

        ButtonContentLambda screenSize = getScreenSize($composer, 6);
        switch (screenSize) {
            case SMALL -> tierValue = small;
            case MEDIUM -> tierValue = medium;
            case LARGE -> tierValue = large;
            case XLARGE -> tierValue = xlarge;
            default -> throw new kotlin.NoWhenBranchMatchedException();
        }

        float scaledValue = tierValue;
        // The font factor is the layout scale raised by 2% and held to 0.88–1.22. A scale of 0.912
        // gives 0.930, so medium 14 becomes 13.02 sp before the final clamp.
        float rawSm = adaptiveScale($composer, 6) * 1.02F;
        scaledValue *= kotlin.ranges.RangesKt.coerceIn(rawSm, 0.88F, 1.22F);
        long sp = TextUnitKt.getSp(kotlin.ranges.RangesKt.coerceIn(scaledValue, minSizeSp, maxSizeSp));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceGroup();
        return sp;
    }

    public static float adaptiveScale(Composer $composer, int $changed) {
        $composer.startReplaceGroup(162985771);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(162985771, $changed, -1, "com.renmefen.app.AppDimensions.adaptiveScale (Dimensions.kt:90)");
        }

        Configuration config = $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        int widthDp = config.screenWidthDp;
        int screenHeightDp = config.screenHeightDp;
        float fontScale = config.fontScale;
        float screenWidthDp = (float)widthDp;
        float screenHeightDpF = (float)screenHeightDp;
        float shortestSide = Math.min(screenWidthDp, screenHeightDpF);
        // Phones grow linearly from 0.88 at 320 dp to 1.16 at 600 dp, and tablets from 1.16 at 600
        // dp to 1.28 at 1200 dp. Both formulas give 1.16 at 600, so the scale has no jump where
        // the branch switches.
        float phoneProgress = (shortestSide - 320.0F) / 280.0F;
        phoneProgress = kotlin.ranges.RangesKt.coerceIn(phoneProgress, 0.0F, 1.0F);
        float phoneScale = 0.88F + phoneProgress * 0.28F;
        float tabletProgress = (shortestSide - 600.0F) / 600.0F;
        float scaledValue = kotlin.ranges.RangesKt.coerceIn(tabletProgress, 0.0F, 1.0F);
        float tabletScale = 1.16F + scaledValue * 0.12F;
        float shapeScale = shortestSide <= 600.0F ? phoneScale : tabletScale;
        // Landscape shrinks the result by 3%. System font scales above 1.0 shrink it a little:
        // 0.98 up to 1.15, 0.95 up to 1.3, and 0.92 above that. Example: shortest side 400 dp,
        // portrait, font scale 1.2 gives 0.96 × 1.0 × 0.95 = 0.912.
        float orientationScale = screenWidthDp > screenHeightDpF ? 0.97F : 1.0F;
        float fontScaleCompensation = fontScale <= 1.0F ? 1.0F : (fontScale <= 1.15F ? 0.98F : (fontScale <= 1.3F ? 0.95F : 0.92F));
        float rawScale = shapeScale * orientationScale * fontScaleCompensation;
        // The lowest possible product, 0.88 × 0.97 × 0.92 ≈ 0.785, is raised to 0.84 here; the
        // highest, 1.28, already sits at the upper bound.
        float scale = kotlin.ranges.RangesKt.coerceIn(rawScale, 0.84F, 1.28F);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceGroup();
        return scale;
    }

    public static ButtonContentLambda getScreenSize(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-941086503);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-941086503, $changed, -1, "com.renmefen.app.AppDimensions.getScreenSize (Dimensions.kt:31)");
        }

        ButtonContentLambda screenSize;
        Configuration configuration = $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        // Tier boundaries are: below 360 dp SMALL, 360–599 MEDIUM, 600–839 LARGE, and 840 and up
        // XLARGE. A 600 dp side is LARGE here, while adaptiveScale still applies its phone formula
        // at exactly 600.
        int shortestSide = Math.min(configuration.screenWidthDp, configuration.screenHeightDp);
        if (shortestSide < 360) {
            screenSize = ButtonContentLambda.SMALL;
        } else if (shortestSide < 600) {
            screenSize = ButtonContentLambda.MEDIUM;
        } else if (shortestSide < 840) {
            screenSize = ButtonContentLambda.LARGE;
        } else {
            screenSize = ButtonContentLambda.XLARGE;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceGroup();
        return screenSize;
    }
}
