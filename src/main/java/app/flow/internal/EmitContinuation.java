/*
 * Holds the state of a suspended emit on a SafeCollector: a saved collector and value, the last
 * result and the resume label.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.internal.SafeCollector;

// Continuation state of a suspended SafeCollector.emit call
public final class EmitContinuation extends ContinuationImpl {

    public SafeCollector savedCollector;

    public Object savedValue;

    public Object result;

    public int label;

    public final SafeCollector collector;

    public EmitContinuation(SafeCollector collector, Continuation lastResult) {
        super(lastResult);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // Setting the sign bit is the resume marker that the emit state machine checks. The null
        // value is passed because emit is re-entered through this state object.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
