/*
 * Lets a coroutine run under a substituted context: getContext reports the stored context, while
 * each result is passed directly to the inner continuation. For debugger stack walking it offers
 * the inner continuation as the caller frame when that continuation is itself a frame. It reports
 * no stack element of its own.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

// Forwards resumption to the wrapped continuation while reporting a different context
public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {

    public final Continuation continuation;

    public final CoroutineContext context;

    public ContinuationWrapper(CoroutineContext context, Continuation continuation) {
        this.continuation = continuation;
        this.context = context;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        // A plain continuation has no frame to offer, so the chain ends here with null.
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }
}
