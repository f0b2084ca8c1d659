/*
 * Coroutine effect that sets a shared count to the list size, capped at 24. It reads the list size
 * when the effect runs and writes the result into the MutableIntState in one pass, without
 * suspending.
 */
package app.ui.animals;

import androidx.compose.runtime.MutableIntState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class VisibleCountEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Raw List; only its size is read.
     */
    public final List items;
    public final MutableIntState countState;

    public VisibleCountEffect(List items, MutableIntState countState, Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.countState = countState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VisibleCountEffect(this.items, this.countState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VisibleCountEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // For example, 10 items give 10, 24 give 24, 30 give 24 and an empty list gives 0.
        this.countState.setIntValue(Math.min(24, this.items.size()));
        return Unit.INSTANCE;
    }
}
