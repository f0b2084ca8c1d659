/*
 * Suspend lambda that captures a FocusRequester and two MutableState objects. create copies the
 * three captures into a new instance bound to the given continuation. invoke builds that instance
 * and runs invokeSuspend with Unit. invokeSuspend rethrows a failed result through throwOnFailure
 * and otherwise completes at once with Unit.
 */
package app.ui.login;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FocusRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester focusRequester;
    public final MutableState textState;
    public final MutableState flagState;

    public FocusRequestCoroutine(FocusRequester focusRequester, MutableState textState, MutableState flagState, Continuation continuation) {
        // Arity 2 matches invoke, which takes a CoroutineScope and a Continuation.
        super(2, continuation);
        this.focusRequester = focusRequester;
        this.textState = textState;
        this.flagState = flagState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState textState = this.textState;
        MutableState flagState = this.flagState;
        return new FocusRequestCoroutine(focusRequester, textState, flagState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to CoroutineScope, so any other first argument throws ClassCastException
        // before the body runs.
        return ((FocusRequestCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when obj holds a failed Result, so an error passed in on resume
        // surfaces here instead of being swallowed.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
