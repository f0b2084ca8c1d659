/*
 * Coroutine body that calls onComplete once if animateTrigger was true when the effect was built,
 * and does nothing otherwise. create copies the captured flag and callback into a new instance for
 * each launch. invoke chains create and invokeSuspend, so the whole body runs on the first resume
 * without ever suspending.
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

public final class ConditionalInvokeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $animateTrigger;
    public final Function0 $onComplete;

    public ConditionalInvokeEffect(boolean z, Function0 onComplete, Continuation continuation) {
        super(2, continuation);
        this.$animateTrigger = z;
        this.$onComplete = onComplete;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConditionalInvokeEffect(this.$animateTrigger, this.$onComplete, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalInvokeEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the resume value is a failed Result, before the flag is
        // read.
        ResultKt.throwOnFailure($result);
        // The flag is a snapshot taken at construction. A later change in the caller's value only
        // takes effect if a new instance of this effect is launched.
        if (!this.$animateTrigger) {
            return Unit.INSTANCE;
        }
        this.$onComplete.invoke();
        return Unit.INSTANCE;
    }
}
