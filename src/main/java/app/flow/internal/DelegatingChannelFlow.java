package app.flow.internal;

import T4.Continuation;
import T4.CoroutineContext;

import U4.CoroutineSingletons;

import kotlin.Unit;

import q5.Flow;
import q5.FlowCollector;

public final class DelegatingChannelFlow extends ChannelFlow {

    public DelegatingChannelFlow(Flow selector, CoroutineContext preference, int firstStart, int size) {
        super(selector, preference, firstStart, size);
    }

    @Override
    public final Object collectTo(FlowCollector pm, Continuation continuation) {
        // Collects the source straight into the collector, with no extra channel. The suspension
        // marker is passed through as is.
        Object collect = this.flow.collect(pm, continuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final AbstractChannelFlow withContext(CoroutineContext coroutineContext, int i, int i2) {
        return new DelegatingChannelFlow(this.flow, coroutineContext, i, i2);
    }

    @Override
    public final Flow getSource() {
        return this.flow;
    }
}
