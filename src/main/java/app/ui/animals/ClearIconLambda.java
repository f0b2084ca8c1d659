/*
 * Draws the default Material clear icon in the error color, sized by the small icon dimension read
 * from the composer. It is a stateless singleton that EmptyLambdas wraps as clearIconLambda, under
 * the same key it uses when tracing.
 */
package app.ui.animals;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;
import app.util.ComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.ui.AppColors;
import app.ui.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearIconLambda implements Function2 {
    public static final ClearIconLambda INSTANCE = new ClearIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changed equal 2 and the composer is skipping, the icon emitted
        // earlier is kept by jumping to the group end.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-343750341, changed, -1, "com.renmefen.app.ui.screens.animals.ComposableSingletons$AnimalListScreenKt.lambda-3.<anonymous> (AnimalListScreen.kt:328)");
            }
            ComposeCalls.icon(ClearKt.getClear(Icons.INSTANCE.getDefault()), "Очистить", ComposeCalls.sizeDp(Modifier.Companion, Dimens.getSmallIconSize(composer)), AppColors.error, composer, 3120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
