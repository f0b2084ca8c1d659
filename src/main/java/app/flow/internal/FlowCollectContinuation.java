/*
 * Resume state for a suspended emit on the wrapped collector, holding only the last result and the
 * label.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

// Continuation state of a suspended ChannelFlowCollector.emit call
public final class FlowCollectContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final FlowCollector collector;

    public FlowCollectContinuation(FlowCollector channelFlowCollector, Continuation lastResult) {
        super(lastResult);
        this.collector = channelFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // The sign bit marks a resumption, and emit is re-entered through this state object, which
        // is why the value argument is null.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
