/*
 * Continuation frame for a suspended Collector.emit call. When it is resumed, it stores the resume
 * value, sets the top bit of label and calls emit again with itself as the continuation.
 */
package app.ui.animals;

import ui.painter.Collector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final Collector collector;
    public int label;
    public Object result;

    public EmitContinuation(Collector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // ORing in Integer.MIN_VALUE sets the sign bit of label and keeps the lower bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
