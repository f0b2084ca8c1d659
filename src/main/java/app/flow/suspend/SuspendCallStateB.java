/*
 * Resumable state for a suspended DataSource.fetch call. On resume, invokeSuspend records the
 * result and sets the sign bit of resumeFlags. It then re-enters fetch on owner2 with five null
 * arguments and itself as continuation, so fetch can only pick up its inputs from the fields
 * stored here.
 */
package app.flow.suspend;

import app.image2.ImageRequest;
import app.image2.ImageRequest2;
import app.pipeline.PipelineListener;
import app.pipeline.PipelineRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallStateB extends ContinuationImpl {
    public DataSource owner;
    public PipelineRequest request;
    public ImageRequest session;
    public Object data;
    public ImageRequest2 state;
    public PipelineListener listener;
    public int resumeLabel;
    public Object pendingResult;
    public int resumeFlags;
    /**
     * Final DataSource fixed at construction; fetch is always re-invoked on this instance.
     */
    public final DataSource owner2;

    public SuspendCallStateB(DataSource source, ContinuationImpl completion) {
        super(completion);
        owner2 = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pendingResult = result;
        resumeFlags |= Integer.MIN_VALUE;
        return owner2.fetch(null, null, null, null, null, this);
    }
}
