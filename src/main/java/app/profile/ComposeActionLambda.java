/*
 * Supplies three small composable bodies selected by variant, each taking (Composer, changed
 * flags) and sharing one captured payload. The payload's type depends on the variant: a String
 * rendered as text, a Function0 used as an icon button's click handler, or a MutableState whose
 * string decides whether a clear button appears. Every branch first checks whether the composer
 * can skip and, if so, emits nothing. Otherwise it wraps its content in start and end trace events
 * when tracing is on.
 */
package app.profile;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.ui.AppFonts;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.animals.ClearIconLambda;
import app.ui.animals.FilterResetAction;
import app.ui.routes.ThematicRoutesLambdas;

import kotlin.Unit;

public final class ComposeActionLambda implements Function2 {
    public final Object payload;
    public final int variant;

    public ComposeActionLambda(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 renders text, 1 the back icon button, and any other value the clear button.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(580152325, iIntValue, -1, "com.renmefen.app.ui.screens.profile.SupportSelectField.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SupportAppealScreen.kt:563)");
                    }
                    // Only the text and font family are given; the other arguments take their
                    // defaults.
                    app.util.ComposeCalls.text((String) this.payload, AppFonts.fontFamily, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1180695930, iIntValue2, -1, "com.renmefen.app.ui.screens.routes.ThematicRoutesScreen.<anonymous>.<anonymous> (ThematicRoutesScreen.kt:39)");
                    }
                    // The payload becomes the onClick directly, and the icon content is the shared
                    // ThematicRoutesLambdas.backIcon.
                    IconButtonKt.IconButton((Function0) this.payload, null, false, null, null, null, (Function2) ThematicRoutesLambdas.backIcon, composer2, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(131526195, iIntValue3, -1, "com.renmefen.app.ui.screens.animals.AnimalListScreen.<anonymous>.<anonymous>.<anonymous> (AnimalListScreen.kt:326)");
                    }
                    MutableState mutableState = (MutableState) this.payload;
                    // The button is composed only while the state's string is non-empty: ""
                    // composes nothing, while "cat" shows it. A null value would throw on
                    // length().
                    if (((String) mutableState.getValue()).length() > 0) {
                        // The replace group wraps the remembered handler so its slot exists only
                        // while this conditional branch runs.
                        composer3.startReplaceGroup(1155351181);
                        boolean zChanged = composer3.changed(mutableState);
                        Object objRememberedValue = composer3.rememberedValue();
                        // The FilterResetAction is rebuilt only when composer.changed reports a
                        // different state object or nothing has been remembered yet. Otherwise the
                        // same instance is reused across recompositions, so IconButton receives a
                        // stable onClick.
                        if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                            objRememberedValue = new FilterResetAction(mutableState, 2);
                            composer3.updateRememberedValue(objRememberedValue);
                        }
                        composer3.endReplaceGroup();
                        // The icon content is ClearIconLambda wrapped in a composable lambda under
                        // its own key.
                        IconButtonKt.IconButton((Function0) objRememberedValue, null, false, null, null, null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-343750341, false, ClearIconLambda.INSTANCE), composer3, 1572864, 62);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
