package app.flow.internal;

import T4.Continuation;

import U4.CoroutineSingletons;

import kotlin.Unit;

import p5.FlowEmitter;
import p5.FlowOwner;

import q5.FlowCollector;

/**
 * The source must be a FlowEmitter, or every emit throws ClassCastException.
 */
public final class ForwardingCollector implements FlowCollector {
    public final FlowOwner source;

    public ForwardingCollector(FlowOwner flow) {
        this.source = flow;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        Object obj = ((FlowEmitter) this.source).emitter.emit(completion, value);

        // The suspension marker must go back unchanged so the caller suspends; any other result is
        // replaced by Unit.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }

        return Unit.INSTANCE;
    }
}
