/*
 * Validates a support appeal form and starts its submission when every field passes. invoke writes
 * an error message or null into four error states, based on the name, email, text and type states.
 * If all four are null, it sets the submitted flag and launches a SupportAppealSubmitter coroutine
 * on the captured scope. The submitter gets the repository, snackbar host, success callback and
 * value states. Nothing is launched while any error remains.
 */
package app.profile;

import android.util.Patterns;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import app.sync.AppealRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SupportAppealSubmitAction implements Function0 {
    public final AppealRepository $appealService;
    public final Function0 $onSuccess;
    public final SnackbarHostState $snackbarHostState;
    public final MutableState<Boolean> $submitted;
    /**
     * Only SupportAppealSubmitter receives $submitting, and $typeValue is only tested for null
     * here.
     */
    public final MutableState $submitting;
    public final MutableState<String> $textError;
    public final MutableState<String> $textValue;
    public final MutableState<String> $typeError$delegate;
    public final MutableState $typeValue;
    public final CoroutineScope $this_rememberCoroutineScope;
    public final MutableState<String> $userEmailError$delegate;
    public final MutableState<String> $userEmailValue$delegate;
    public final MutableState<String> $userNameError$delegate;
    public final MutableState<String> $userNameValue$delegate;

    public SupportAppealSubmitAction(CoroutineScope coroutineScope, MutableState<String> mutableState, MutableState<String> mutableState2, MutableState<String> mutableState3, MutableState<String> mutableState4, MutableState<String> mutableState5, MutableState<String> mutableState6, MutableState mutableState7, MutableState<String> mutableState8, MutableState<Boolean> mutableState9, AppealRepository appealRepository, SnackbarHostState snackbarHostState, Function0 action, MutableState mutableState10) {
        this.$this_rememberCoroutineScope = coroutineScope;
        this.$userNameValue$delegate = mutableState;
        this.$userNameError$delegate = mutableState2;
        this.$userEmailValue$delegate = mutableState3;
        this.$userEmailError$delegate = mutableState4;
        this.$textValue = mutableState5;
        this.$textError = mutableState6;
        this.$typeValue = mutableState7;
        this.$typeError$delegate = mutableState8;
        this.$submitted = mutableState9;
        this.$appealService = appealRepository;
        this.$snackbarHostState = snackbarHostState;
        this.$onSuccess = action;
        this.$submitting = mutableState10;
    }

    @Override
    public final Object invoke() {
        // Validate every field first, then submit only when no field has an error
        MutableState<String> mutableState = this.$userNameError$delegate;
        // Blank means empty or whitespace only, so "  " is rejected. A valid name clears any
        // earlier message by writing null.
        mutableState.setValue(StringsKt.isBlank(this.$userNameValue$delegate.getValue()) ? "Укажите имя" : null);
        MutableState<String> mutableState2 = this.$userEmailError$delegate;
        mutableState2.setValue(StringsKt.isBlank(this.$userEmailValue$delegate.getValue())
                ? "Укажите почту"
                : !Patterns.EMAIL_ADDRESS.matcher(StringsKt.trim((CharSequence) this.$userEmailValue$delegate.getValue()).toString()).matches()
                ? "Некорректная почта"
                : null);
        MutableState<String> mutableState3 = this.$textError;
        mutableState3.setValue(StringsKt.isBlank(this.$textValue.getValue()) ? "Введите обращение" : null);
        MutableState<String> mutableState4 = this.$typeError$delegate;
        // Any non-null type value is accepted.
        mutableState4.setValue(this.$typeValue.getValue() == null ? "Выберите тип обращения" : null);
        // All four errors are set before this check, so every message appears together instead of
        // validation stopping at the first failure.
        if (mutableState.getValue() == null && mutableState2.getValue() == null && mutableState3.getValue() == null && mutableState4.getValue() == null) {
            // submitted becomes TRUE before the coroutine is launched; the same state is also
            // passed to the submitter.
            this.$submitted.setValue(Boolean.TRUE);
            SupportAppealSubmitter submitter = new SupportAppealSubmitter(this.$appealService, this.$snackbarHostState, this.$onSuccess, this.$userNameValue$delegate, this.$userEmailValue$delegate, this.$textValue, this.$typeValue, this.$submitting, this.$submitted);
            // launch returns at once, and the submission runs asynchronously in the scope.
            BuildersKt.launch(this.$this_rememberCoroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> submitter.submit((Continuation) continuation));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
