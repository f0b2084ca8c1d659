/*
 * Coroutine body that calls onToggle once if the captured Integer is non-null; the number itself
 * is never read. Each launch goes through create, which copies the two captured values into a new
 * instance. invokeSuspend then runs to completion without suspending.
 */
package app.ui.animals;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NullableInvokeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer $needsExpansion;
    public final Function0 $onToggle;

    public NullableInvokeEffect(Integer num, Function0 onToggle, Continuation continuation) {
        super(2, continuation);
        this.$needsExpansion = num;
        this.$onToggle = onToggle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NullableInvokeEffect(this.$needsExpansion, this.$onToggle, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NullableInvokeEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Only null matters here. A value of 0, 1 or any other number triggers the callback, and
        // null skips it.
        if (this.$needsExpansion != null) {
            Function0 action = this.$onToggle;
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
