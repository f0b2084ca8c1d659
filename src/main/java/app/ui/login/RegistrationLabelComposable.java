/*
 * Draws the fixed label and placeholder texts of the registration form, one text per instance, all
 * in AppFonts.fontFamily. Seven shared instances hold indices 0 to 6. invoke picks a branch from
 * the index through a chain of inequality tests. Each branch does the same skip check and trace
 * bracketing, using a trace key equal to the key RegistrationLambdas registers for that instance.
 */
package app.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.ui.AppFonts;
import app.util.ComposeCalls;
import kotlin.jvm.functions.Function2;

/* compiled from: RegistrationScreen.kt */
public final class RegistrationLabelComposable implements Function2 {
    /**
     * Each index here selects one branch of invoke, and RegistrationLambdas wraps each instance
     * under the matching key. Changing an index changes the text the wrapped lambda shows.
     */
    public static final RegistrationLabelComposable phoneLabel = new RegistrationLabelComposable(0);
    public static final RegistrationLabelComposable nameLabel = new RegistrationLabelComposable(1);
    public static final RegistrationLabelComposable nameHint = new RegistrationLabelComposable(2);
    public static final RegistrationLabelComposable emailLabel = new RegistrationLabelComposable(3);
    public static final RegistrationLabelComposable emailHint = new RegistrationLabelComposable(4);
    public static final RegistrationLabelComposable cityLabel = new RegistrationLabelComposable(5);
    public static final RegistrationLabelComposable cityHint = new RegistrationLabelComposable(6);
    /**
     * The index is fixed at construction and is the only state invoke reads.
     */
    public final int index;

    /**
     * Any int is accepted. An index outside 0 to 5 takes the innermost branch.
     */
    public RegistrationLabelComposable(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int index = this.index;
        // Index 0 is tested first. In the nested tests, 1 reaches the final else, 2 to 5 each stop
        // at their own inner block, and every other value reaches the innermost block. For
        // example, index 3 passes != 1 and != 2, then fails != 3 and runs the block that shows
        // "Эл.почта".
        if (index == 0) {
            Composer composer = (Composer) p1;
            final Number changed = (Number) p2;
            // When the low two bits equal 2 and skipping is allowed, nothing changed and the
            // previous text is kept. For example, changed 2 gives 2 & 3 = 2.
            if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    // The key 766695269 matches phoneLambda in RegistrationLambdas.
                    ComposerKt.traceEventStart(766695269, changed.intValue(), -1, "example.demo.app.ui.screens.login.ComposableSingletons$RegistrationScreenKt.lambda-1.<anonymous> (RegistrationScreen.kt:97)");
                }
                // Branches differ only in the text.
                ComposeCalls.text("Номер телефона", AppFonts.fontFamily, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            // Unit is returned whether the group was skipped or drawn.
            return Unit.INSTANCE;
        } else if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            // every other index shows the residence city label
                            Composer composer = (Composer) p1;
                            final Number changed = (Number) p2;
                            if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                                composer.skipToGroupEnd();
                            } else {
                                if (ComposerKt.isTraceInProgress()) {
                                    // The key -1956958131 matches cityHintLambda, the lambda that
                                    // index 6 reaches.
                                    ComposerKt.traceEventStart(-1956958131, changed.intValue(), -1, "example.demo.app.ui.screens.login.ComposableSingletons$RegistrationScreenKt.lambda-7.<anonymous> (RegistrationScreen.kt:182)");
                                }
                                ComposeCalls.text("Город проживания", AppFonts.fontFamily, composer, 0);
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventEnd();
                                }
                            }
                            return Unit.INSTANCE;
                        }
                        // This block is reached only when index is 5.
                        Composer composer = (Composer) p1;
                        final Number changed = (Number) p2;
                        if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                            composer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                // The key 1174427980 matches cityLambda.
                                ComposerKt.traceEventStart(1174427980, changed.intValue(), -1, "example.demo.app.ui.screens.login.ComposableSingletons$RegistrationScreenKt.lambda-6.<anonymous> (RegistrationScreen.kt:181)");
                            }
                            ComposeCalls.text("Город", AppFonts.fontFamily, composer, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    // This block is reached only when index is 4. It shows the sample email text
                    // used as the email placeholder.
                    Composer composer = (Composer) p1;
                    final Number changed = (Number) p2;
                    if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // The key 2035121774 matches emailHintLambda.
                            ComposerKt.traceEventStart(2035121774, changed.intValue(), -1, "example.demo.app.ui.screens.login.ComposableSingletons$RegistrationScreenKt.lambda-5.<anonymous> (RegistrationScreen.kt:151)");
                        }
                        ComposeCalls.text("example@mail.ru", AppFonts.fontFamily, composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
                // This block is reached only when index is 3.
                Composer composer = (Composer) p1;
                final Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The key 871540589 matches emailLambda.
                        ComposerKt.traceEventStart(871540589, changed.intValue(), -1, "example.demo.app.ui.screens.login.ComposableSingletons$RegistrationScreenKt.lambda-4.<anonymous> (RegistrationScreen.kt:150)");
                    }
                    ComposeCalls.text("Эл.почта", AppFonts.fontFamily, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // This block is reached only when index is 2.
            final Composer composer = (Composer) p1;
            final Number changed = (Number) p2;
            if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    // The key 1732234383 matches nameHintLambda.
                    ComposerKt.traceEventStart(1732234383, changed.intValue(), -1, "example.demo.app.ui.screens.login.ComposableSingletons$RegistrationScreenKt.lambda-3.<anonymous> (RegistrationScreen.kt:118)");
                }
                ComposeCalls.text("Введите ваше имя", AppFonts.fontFamily, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        } else {
            // This block is reached only when index is 1, the one value the outer else-if leaves.
            Composer composer = (Composer) p1;
            final Number changed = (Number) p2;
            if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    // The key 568653198 matches nameLambda.
                    ComposerKt.traceEventStart(568653198, changed.intValue(), -1, "example.demo.app.ui.screens.login.ComposableSingletons$RegistrationScreenKt.lambda-2.<anonymous> (RegistrationScreen.kt:117)");
                }
                ComposeCalls.text("Имя *", AppFonts.fontFamily, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
