/*
 * Draws the ic_target drawable at 40 dp, inside 20 dp of padding, tinted white. It wraps the
 * drawing in trace events only while a trace is running.
 */
package app.ui.animalcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.renmefen.app.R;

import app.ui.AppColors;
import app.util.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GoalReachedIconLambda implements Function2 {
    public static final GoalReachedIconLambda INSTANCE = new GoalReachedIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Number num = (Number) obj2;
        // Drawing is skipped only when the low two bits of the flags equal 2 and the composer
        // allows skipping. For example, flags 2 with skipping on jump to the group end, while
        // flags 0 or 3 always draw.
        if ((num.intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-252784575, num.intValue(), -1, "com.renmefen.app.ui.screens.routes.components.ComposableSingletons$GoalReachedDialogKt.lambda-1.<anonymous> (GoalReachedDialog.kt:57)");
            }
            ComposeCalls.icon(PainterResources_androidKt.painterResource(R.drawable.ic_target, composer, 0), "Успех", ComposeCalls.sizeDp(ComposeCalls.paddingDp(Modifier.Companion, 20.0F), 40.0F), AppColors.WHITE, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
