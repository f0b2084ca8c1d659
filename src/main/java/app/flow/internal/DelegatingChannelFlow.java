/*
 * Channel flow operator that adds no transformation, because collecting it just collects the
 * upstream flow into the given collector. create rebuilds it around the same upstream with a new
 * context, capacity and overflow setting. dropChannelOperators returns the bare upstream.
 */
package app.flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class DelegatingChannelFlow extends ChannelFlowOperator {

    public DelegatingChannelFlow(Flow selector, CoroutineContext preference, int firstStart, BufferOverflow size) {
        super(selector, preference, firstStart, size);
    }

    @Override
    public final Object flowCollect(FlowCollector pm, Continuation continuation) {
        Object collect = this.flow.collect(pm, continuation);
        // The suspend marker must be passed back unchanged so the caller suspends; any other
        // result is reported as Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final ChannelFlow create(CoroutineContext coroutineContext, int i, BufferOverflow i2) {
        return new DelegatingChannelFlow(this.flow, coroutineContext, i, i2);
    }

    @Override
    public final Flow dropChannelOperators() {
        return this.flow;
    }
}
