/*
 * Holds what a suspended DataSource.load call needs to continue later. When the coroutine runtime
 * resumes it, invokeSuspend stores the incoming result, sets the sign bit of resumeFlags and calls
 * load again. It passes this object as the continuation and null for every other argument, so load
 * has only these public fields and the flags to work from.
 */
package app.flow.suspend;

import app.dialog.DialogState;
import app.image2.ImageRequest;
import app.image2.ImageRequest2;
import app.pipeline.PipelineListener;
import app.pipeline.PipelineRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallState extends ContinuationImpl {
    public DataSource owner;
    public ImageRequest session;
    public PipelineRequest request;
    public Object data;
    public ImageRequest2 state;
    public PipelineListener listener;
    public DialogState callback;
    public int resumeLabel;
    public Object pendingResult;
    public int resumeFlags;
    /**
     * Set once in the constructor: the DataSource whose load is re-entered on every resume, kept
     * apart from the mutable owner slot.
     */
    public final DataSource owner2;

    public SuspendCallState(DataSource source, ContinuationImpl completion) {
        super(completion);
        owner2 = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pendingResult = result;
        resumeFlags |= Integer.MIN_VALUE;
        return DataSource.load(owner2, null, null, null, null, null, null, this);
    }
}
