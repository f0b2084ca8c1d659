/*
 * Composable body for the back icon on the thematic routes screen. It draws the auto-mirrored
 * material back arrow with a content description, or skips itself when Compose reports the inputs
 * unchanged.
 */
package app.ui.routes;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.util.ComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/* compiled from: ThematicRoutesScreen.kt */
public final class ThematicRoutesBackIconLambda implements Function2<Composer, Integer, Unit> {
    public static final ThematicRoutesBackIconLambda INSTANCE = new ThematicRoutesBackIconLambda();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Draws unless the low two bits of the flags equal 2 and the composer is skipping, in
        // which case it jumps to the end of the group.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1949279657, i, -1, "com.renmefen.app.ui.screens.routes.ComposableSingletons$ThematicRoutesScreenKt.lambda-2.<anonymous> (ThematicRoutesScreen.kt:40)");
            }
            ComposeCalls.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Назад", composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
