/*
 * Draws the back-arrow icon for the code input screen as the body of a composable lambda. invoke
 * receives the Composer and the changed-flags number, and skips the whole group when Compose
 * reports no change and skipping is allowed. Otherwise it draws the auto-mirrored ArrowBack icon
 * with its content description through ComposeCalls.icon. BackIconLambdaHolder wraps the single
 * shared instance.
 */
package app.ui.login;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.ui.AppColors;
import app.util.ComposeCalls;
import kotlin.jvm.functions.Function2;

/* compiled from: CodeInputScreen.kt */
public final class BackIconComposable implements Function2 {
    public static final BackIconComposable instance = new BackIconComposable();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        final Number changed = (Number) p2;
        // The low two bits equal to 2, while the composer allows skipping, mean no input changed,
        // so the earlier output is reused. For example, changed 6 gives 6 & 3 = 2 and skips.
        if (((changed.intValue() & 3) == 2 && composer.getSkipping()) == true) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This key is the same -442667978 that BackIconLambdaHolder registers the lambda
                // under.
                ComposerKt.traceEventStart(-442667978, changed.intValue(), -1, "example.demo.app.ui.screens.login.ComposableSingletons$CodeInputScreenKt.lambda-1.<anonymous> (CodeInputScreen.kt:117)");
            }
            final Icons.AutoMirrored.Filled filled = Icons.AutoMirrored.Filled.INSTANCE;
            // Tint is fixed to AppColors.outline.
            ComposeCalls.icon(ArrowBackKt.getArrowBack(filled), "Назад", AppColors.outline, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
