/*
 * Channel flow that keeps a three-argument suspend transform together with its upstream flow and
 * settings. Collecting it opens a coroutine scope that runs a ProducerCollectBlock built from this
 * flow and the target collector, so collection completes only after that scope and its children
 * finish. withContext copies the transform and upstream into a new instance with other settings.
 */
package app.flow.internal;

import T4.Continuation;
import T4.CoroutineContext;

import U4.CoroutineSingletons;

import V4.SuspendLambda;

import d5.Function3;

import kotlin.Unit;

import n5.BuildersKt;

import q5.Flow;
import q5.FlowCollector;

public final class ProducerChannelFlow extends ChannelFlow {

    public final SuspendLambda transform;

    public ProducerChannelFlow(Function3 function3, Flow flow, CoroutineContext coroutineContext, int i, int i2) {
        super(flow, coroutineContext, i, i2);
        // The Function3 argument must be a SuspendLambda, or this cast throws ClassCastException.
        this.transform = (SuspendLambda) function3;
    }

    @Override
    public final Object collectTo(FlowCollector flowCollector, Continuation continuation) {
        Object result = BuildersKt.coroutineScope(new ProducerCollectBlock(this, flowCollector, (Continuation) null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final AbstractChannelFlow withContext(CoroutineContext coroutineContext, int i, int i2) {
        Function3 function3 = (Function3) this.transform;
        Flow flow = this.flow;
        return new ProducerChannelFlow(function3, flow, coroutineContext, i, i2);
    }
}
