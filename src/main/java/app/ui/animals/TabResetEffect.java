/*
 * Coroutine effect that moves the tab index from 2 back to 0 once loading has finished. The
 * loading flag is captured when the effect is built. The tab index is a shared MutableIntState
 * that is read when the effect runs. The body never suspends.
 */
package app.ui.animals;

import androidx.compose.runtime.MutableIntState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TabResetEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isLoading;
    public final MutableIntState tabState$delegate;

    public TabResetEffect(boolean isLoading, MutableIntState tabState, Continuation continuation) {
        super(2, continuation);
        this.isLoading = isLoading;
        this.tabState$delegate = tabState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TabResetEffect(this.isLoading, this.tabState$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TabResetEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        MutableIntState mutableIntState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // If isLoading is false, tab 2 becomes 0 while tabs 0 and 1 stay as they are. If isLoading
        // is true, tab 2 stays at 2.
        if (!this.isLoading) {
            mutableIntState = this.tabState$delegate;
            if (mutableIntState.getIntValue() == 2) {
                mutableIntState.setIntValue(0);
            }
        }
        return Unit.INSTANCE;
    }
}
