/*
 * Cancellation exception that carries the collector which raised it and keeps an empty stack trace
 * instead of capturing one.
 */
package app.flow.internal;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

public final class AbortFlowException extends CancellationException {

    public final transient FlowCollector collector;

    public AbortFlowException(FlowCollector emitter) {
        super("Flow was aborted, no more elements needed");
        this.collector = emitter;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Throwable's constructor calls this method, so returning here with an empty trace skips
        // walking the stack each time one is built.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
