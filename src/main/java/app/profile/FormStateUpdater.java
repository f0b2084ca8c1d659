/*
 * Runs one of two form actions when invoked, chosen by variant. Both share the same eight fields,
 * whose meaning changes with the variant. Variant 0 resets three states and launches a
 * SignOutCoroutine on the captured scope with a repository, context and callback. Variant 1
 * validates a name, an email and a consent flag from MutableStates and writes each error flag back
 * to its state. Only when all flags are false does it pass the name, email and phone values to a
 * Function3.
 */
package app.profile;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.sync.AppealRepository;
import app.ui.login.RegistrationScreenKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class FormStateUpdater implements Function0 {
    public final Object consent;
    public final Object consentError;
    public final MutableState emailError;
    public final MutableState emailState;
    public final MutableState nameError;
    public final MutableState nameState;
    public final Object phoneState;
    public final Object submitCallback;
    public final int variant;

    /**
     * Variant 0 layout: submitCallback holds the CoroutineScope, consent the AppealRepository,
     * consentError the Context and phoneState the Function0.
     */
    public FormStateUpdater(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, AppealRepository appealRepository, Context context, Function0 action, MutableState mutableState4) {
        this.variant = 0;
        this.submitCallback = coroutineScope;
        this.nameState = mutableState;
        this.nameError = mutableState2;
        this.emailState = mutableState3;
        this.consent = appealRepository;
        this.consentError = context;
        this.phoneState = action;
        this.emailError = mutableState4;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.nameState;
        String str = null;
        switch (this.variant) {
            case 0:
                // The three states are written synchronously before the coroutine is launched, so
                // they already hold FALSE, TRUE and null when it starts. nameError and emailState
                // are also handed to the coroutine.
                mutableState.setValue(Boolean.FALSE);
                this.nameError.setValue(Boolean.TRUE);
                this.emailState.setValue(null);
                SignOutCoroutine signOut = new SignOutCoroutine((AppealRepository) this.consent, (Context) this.consentError, (Function0) this.phoneState, this.nameError, this.emailState, this.emailError);
                // CoroutineStart.DEFAULT schedules the block right away on the scope's dispatcher;
                // invoke returns without waiting for it.
                BuildersKt.launch((CoroutineScope) this.submitCallback, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> signOut.run((Continuation) continuation));
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 validates. A name counts as missing only when its
                // length is 0, so a name made of spaces passes.
                boolean zIsEmpty = ((String) mutableState.getValue()).length() == 0;
                MutableState mutableState2 = this.nameError;
                mutableState2.setValue(Boolean.valueOf(zIsEmpty));
                MutableState mutableState3 = this.emailState;
                // An empty email is valid; a non-empty one is an error only if isAllowedDomain
                // rejects it.
                boolean z = ((String) mutableState3.getValue()).length() > 0 && !RegistrationScreenKt.isAllowedDomain((String) mutableState3.getValue());
                MutableState mutableState4 = this.emailError;
                mutableState4.setValue(Boolean.valueOf(z));
                boolean zBooleanValue = ((Boolean) ((MutableState) this.consent).getValue()).booleanValue();
                boolean z2 = !zBooleanValue;
                MutableState mutableState5 = (MutableState) this.consentError;
                mutableState5.setValue(Boolean.valueOf(z2));
                // The flags are read back from the states just written, so this checks the fresh
                // results. For example, name "Ann", email "" and consent true give false, false,
                // false, and the submit runs.
                if (!((Boolean) mutableState2.getValue()).booleanValue() && !((Boolean) mutableState4.getValue()).booleanValue() && !((Boolean) mutableState5.getValue()).booleanValue()) {
                    String str2 = (String) mutableState.getValue();
                    // Empty email and phone become null, so with email "" and phone "" the call is
                    // invoke("Ann", null, null).
                    String str3 = ((String) mutableState3.getValue()).length() > 0 ? (String) mutableState3.getValue() : null;
                    MutableState mutableState6 = (MutableState) this.phoneState;
                    if (((String) mutableState6.getValue()).length() > 0) {
                        str = (String) mutableState6.getValue();
                    }
                    ((Function3) this.submitCallback).invoke(str2, str3, str);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 1 layout: the Function3 submit handler, then the name, name error, email, email
     * error, consent, consent error and phone states, in that order.
     */
    public FormStateUpdater(Function3 composableFunction3, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.variant = 1;
        this.submitCallback = composableFunction3;
        this.nameState = mutableState;
        this.nameError = mutableState2;
        this.emailState = mutableState3;
        this.emailError = mutableState4;
        this.consent = mutableState5;
        this.consentError = mutableState6;
        this.phoneState = mutableState7;
    }
}
