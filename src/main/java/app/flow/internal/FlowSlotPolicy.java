/*
 * Abstract policy over a shared flow that says whether the flow is accepted and which subscriber
 * continuations it yields.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

public abstract class FlowSlotPolicy {
    public abstract Continuation[] getSubscribers(AbstractSharedFlow fullFlowCollector);

    public abstract boolean accepts(AbstractSharedFlow measuredSlot);
}
