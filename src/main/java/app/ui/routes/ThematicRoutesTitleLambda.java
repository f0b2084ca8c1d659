/*
 * Composable body for the thematic routes screen title. It computes an adaptive text size inside
 * its own replace group, then draws the fixed title text in bold with the app's font family. It
 * skips itself when Compose reports that its inputs are unchanged.
 */
package app.ui.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;

import app.ui.AppDimensions;
import app.ui.AppFonts;
import app.util.ComposeCalls;
import kotlin.jvm.functions.Function2;

/* compiled from: ThematicRoutesScreen.kt */
public final class ThematicRoutesTitleLambda implements Function2<Composer, Integer, Unit> {
    public static final ThematicRoutesTitleLambda INSTANCE = new ThematicRoutesTitleLambda();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1996743160, i, -1, "com.renmefen.app.ui.screens.routes.ComposableSingletons$ThematicRoutesScreenKt.lambda-1.<anonymous> (ThematicRoutesScreen.kt:31)");
            }
            // This startReplaceGroup must be closed by the endReplaceGroup below before the text
            // is drawn, so the size lookup sits in a group of its own.
            composer.startReplaceGroup(1835136780);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1835136780, 6, -1, "com.renmefen.app.AppDimensions.TextSize.title (Dimensions.kt:173)");
            }
            // Four candidate sizes in ascending order, 18 to 28. AppDimensions.adaptiveSp picks one
            // of them for the current composer.
            long titleSize = AppDimensions.adaptiveSp(18.0f, 20.0f, 24.0f, 28.0f, composer);
            // This end closes the nested trace started for the size lookup; the outer trace is
            // closed after the text is drawn.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            ComposeCalls.text("Тематические маршруты", titleSize, FontWeight.Companion.getBold(), AppFonts.fontFamily, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
