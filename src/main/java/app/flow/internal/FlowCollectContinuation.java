package app.flow.internal;

import T4.Continuation;

import V4.ContinuationImpl;

// Continuation state of a suspended ChannelFlowCollector.emit call
public final class FlowCollectContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    /**
     * The ChannelFlowCollector whose emit is resumed.
     */
    public final ChannelFlowCollector collector;

    public FlowCollectContinuation(ChannelFlowCollector channelFlowCollector, Continuation lastResult) {
        super(lastResult);
        this.collector = channelFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // Setting the sign bit marks the call as a resume, so emit continues from the saved label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
