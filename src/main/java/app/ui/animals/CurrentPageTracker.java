/*
 * Copies a pager's current page into an integer Compose state. It is a coroutine body that runs to
 * the end without suspending. create builds a fresh instance over the same pager and state for
 * each launch, and invoke starts it with Unit as the input.
 */
package app.ui.animals;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableIntState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CurrentPageTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableIntState $currentPageState;
    public final PagerState $pagerState;

    public CurrentPageTracker(PagerState pagerState, MutableIntState currentPageState, Continuation continuation) {
        super(2, continuation);
        this.$pagerState = pagerState;
        this.$currentPageState = currentPageState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new CurrentPageTracker(this.$pagerState, this.$currentPageState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((CurrentPageTracker) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // This is a single read, not a subscription. The state changes only when the coroutine is
        // launched again. If the pager is on page 2 at launch, the state becomes 2 and stays there
        // until the next run, even if the user swipes.
        this.$currentPageState.setIntValue(this.$pagerState.getCurrentPage());
        return Unit.INSTANCE;
    }
}
