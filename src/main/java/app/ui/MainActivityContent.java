/*
 * Composable content lambdas for the activity, split by kind. Any kind other than 0 is the outer
 * content, which wraps a remembered kind-0 instance in Lambdas.ComposableContent. Kind 0 renders
 * MainScreen with the value the activity's selected animal id holds at that moment.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.renmefen.app.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.Lambdas;

public final class MainActivityContent implements Function2 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityContent(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        switch (this.kind) {
            case 0: {
                Composer $composer2 = (Composer) $composer;
                // When the low two change bits equal 2 and the composer is skipping, no input has
                // changed, so the group is skipped and the body is not re-run.
                if ((((Number) $force).intValue() & 3) == 2 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1656606057, ((Number) $force).intValue(), -1, "com.renmefen.app.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:76)");
                    }
                    // The Integer cast allows null, and a null id reaches MainScreen unchanged.
                    MainScreenKt.MainScreen((Integer) activity.getSelectedAnimalId().getValue(), $composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer3 = (Composer) $composer;
                if ((((Number) $force).intValue() & 3) == 2 && $composer3.getSkipping()) {
                    $composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-380631370, ((Number) $force).intValue(), -1, "com.renmefen.app.MainActivity.onCreate.<anonymous> (MainActivity.kt:75)");
                    }
                    // rememberComposableLambda keeps one kind-0 lambda across recompositions,
                    // under the same key that the inner trace uses.
                    Lambdas.ComposableContent(
                        (Function2) ComposableLambdaKt.rememberComposableLambda(
                            -1656606057,
                            true,
                            new MainActivityContent(activity, 0),
                            $composer3,
                            54),
                        $composer3,
                        6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
