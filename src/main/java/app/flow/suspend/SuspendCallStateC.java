/*
 * Resumable state for DataSource.refresh. Each resume stores the result, sets the top bit of
 * resumeFlags and calls refresh on owner2 with a null argument and this continuation.
 */
package app.flow.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallStateC extends ContinuationImpl {
    public DataSource owner;
    public CurrentAnimalCardUpdate update;
    public Object pendingResult;
    public int resumeFlags;
    /**
     * Receiver captured at construction, used for every re-entry into refresh.
     */
    public final DataSource owner2;

    public SuspendCallStateC(DataSource source, ContinuationImpl completion) {
        super(completion);
        owner2 = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pendingResult = result;
        resumeFlags |= Integer.MIN_VALUE;
        return owner2.refresh(null, this);
    }
}
