package app.flow.internal;

import T4.Continuation;

/**
 * Subclasses decide which slots they accept and which continuations a slot exposes.
 */
public abstract class FlowSlotPolicy {
    public abstract Continuation[] getSubscribers(FlowSlot fullFlowCollector);

    public abstract boolean accepts(FlowSlot measuredSlot);
}
