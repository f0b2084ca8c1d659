/*
 * A Kotlin suspend lambda of two arguments that captures a scroll state, an action and a mutable
 * state. Each invoke builds a fresh copy through create, bound to the given continuation, and runs
 * invokeSuspend on that copy with Unit.
 */
package app.profile;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ScrollToTopTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScrollState scrollState;
    public final Function0 onScrollAction;
    public final MutableState stateHolder;

    public ScrollToTopTask(ScrollState scrollState, Function0 action, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.scrollState = scrollState;
        this.onScrollAction = action;
        this.stateHolder = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollToTopTask(this.scrollState, this.onScrollAction, this.stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope but not kept; only the continuation reaches
        // the new copy.
        return ((ScrollToTopTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here. Otherwise the body finishes at once with Unit and
        // never returns the COROUTINE_SUSPENDED marker.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
