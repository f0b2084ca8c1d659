package app.flow.internal;

import T4.CompositionCoroutineDispatcher;
import T4.Continuation;
import T4.CoroutineContext;

public final class EmptyContinuation implements Continuation {

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        // Always reports the same shared context, whoever resumes this.
        return CompositionCoroutineDispatcher.INSTANCE;
    }

    @Override
    public final void resumeWith(Object value) {
    }
}
