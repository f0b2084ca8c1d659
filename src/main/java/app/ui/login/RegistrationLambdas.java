/*
 * Wraps each of the seven registration text instances in a ComposableLambda, created once when the
 * class initializes. Each lambda is keyed with the same number that its instance's branch passes
 * to traceEventStart. The false argument creates them untracked.
 */
package app.ui.login;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The class is abstract and holds only static fields, so it is never instantiated; callers read
 * the lambdas directly.
 */
public abstract class RegistrationLambdas {
    public static final ComposableLambda phoneLambda = ComposableLambdaKt.composableLambdaInstance(766695269, false, RegistrationLabelComposable.phoneLabel);
    public static final ComposableLambda nameLambda = ComposableLambdaKt.composableLambdaInstance(568653198, false, RegistrationLabelComposable.nameLabel);
    public static final ComposableLambda nameHintLambda = ComposableLambdaKt.composableLambdaInstance(1732234383, false, RegistrationLabelComposable.nameHint);
    public static final ComposableLambda emailLambda = ComposableLambdaKt.composableLambdaInstance(871540589, false, RegistrationLabelComposable.emailLabel);
    public static final ComposableLambda emailHintLambda = ComposableLambdaKt.composableLambdaInstance(2035121774, false, RegistrationLabelComposable.emailHint);
    public static final ComposableLambda cityLambda = ComposableLambdaKt.composableLambdaInstance(1174427980, false, RegistrationLabelComposable.cityLabel);
    /**
     * Index 6 falls to the last branch of invoke, so this lambda shows "Город проживания".
     */
    public static final ComposableLambda cityHintLambda = ComposableLambdaKt.composableLambdaInstance(-1956958131, false, RegistrationLabelComposable.cityHint);
}
