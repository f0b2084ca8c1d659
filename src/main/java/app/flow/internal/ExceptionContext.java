/*
 * Coroutine context that keeps a throwable alongside an existing context and answers fold, get,
 * minusKey and plus exactly as that context does.
 */
package app.flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

// Carries an exception while delegating all context operations to the wrapped context
public final class ExceptionContext implements CoroutineContext {
    public final Throwable exception;
    public final CoroutineContext context;

    public ExceptionContext(CoroutineContext coroutineContext, Throwable th) {
        this.exception = th;
        this.context = coroutineContext;
    }

    @Override
    public final Object fold(Object r, kotlin.jvm.functions.Function2 function2) {
        return this.context.fold(r, function2);
    }

    @Override
    public final Element get(Key key) {
        return this.context.get(key);
    }

    @Override
    public final CoroutineContext minusKey(Key getKey) {
        return this.context.minusKey(getKey);
    }

    /**
     * Like minusKey, this returns the inner context's result, so a derived context no longer
     * carries the exception. Only this object exposes it.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
      return this.context.plus(coroutineContext);
    }
}
