package app.flow.internal;

import T4.Continuation;
import T4.CoroutineContext;

import s5.AbstractCoroutine;

public final class ChannelCoroutine extends AbstractCoroutine {
    
    public ChannelCoroutine(CoroutineContext parentContext, Continuation completion) {
        super(parentContext, completion);
    }

    @Override
    public final boolean canHandle(Throwable cause) {
        if (cause instanceof ChildCancellationException) {
            return true;
        } else {
            return cancelImpl(cause);
        }
    }
}
