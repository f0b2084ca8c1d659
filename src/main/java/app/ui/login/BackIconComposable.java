package app.ui.login;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.ui.AppColors;
import d5.Function2;

/* compiled from: CodeInputScreen.kt */
public final class BackIconComposable implements Function2 {
    /**
     * Holds no state, so one shared instance serves every use.
     */
    public static final BackIconComposable instance = new BackIconComposable();

    @Override // d5.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        final Number changed = (Number) p2;
        // Skips only when the low two change bits equal 2, meaning nothing changed, and the
        // composer allows skipping.
        if (((changed.intValue() & 3) == 2 && composer.getSkipping()) == true) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This key must match the one used in BackIconLambdaHolder.
                ComposerKt.traceEventStart(-442667978, changed.intValue(), -1, "example.demo.app.ui.screens.login.ComposableSingletons$CodeInputScreenKt.lambda-1.<anonymous> (CodeInputScreen.kt:117)");
            }
            final Icons.AutoMirrored.Filled filled = Icons.AutoMirrored.Filled.INSTANCE;
            // Tint is fixed to AppColors.outline. The trailing integers must stay in step with
            // this argument list.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(filled), "Назад", (Modifier) null, AppColors.outline, composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
