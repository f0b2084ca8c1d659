/*
 * Scope coroutine that decides from the cause whether a child's cancellation also cancels it.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ChannelCoroutine extends ScopeCoroutine {
    
    public ChannelCoroutine(CoroutineContext parentContext, Continuation completion) {
        super(parentContext, completion);
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        // A ChildCancelledException counts as handled and leaves this scope running; any other
        // cause cancels the scope through cancelImpl, and that call's result is returned.
        if (cause instanceof ChildCancelledException) {
            return true;
        } else {
            return cancelImpl$kotlinx_coroutines_core(cause);
        }
    }
}
