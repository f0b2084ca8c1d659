/*
 * Bridges a flow into a producer's channel. emit suspends while send cannot complete at once and
 * otherwise returns Unit.
 */
package app.flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Sends every emitted value into the producer's channel.
 */
public final class ForwardingCollector implements FlowCollector {
    public final ProducerScope source;

    public ForwardingCollector(ProducerScope flow) {
        this.source = flow;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        Object obj = this.source.send(value, completion);

        // The marker must be returned as is so the emitting coroutine waits until send finishes.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }

        return Unit.INSTANCE;
    }
}
