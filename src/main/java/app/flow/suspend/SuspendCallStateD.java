/*
 * Resumable state for CurrentAnimalCardUpdate.apply. On resume it saves the result, sets the sign
 * bit of resumeFlags and calls apply on update2 with a null argument and this object.
 */
package app.flow.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallStateD extends ContinuationImpl {
    public CurrentAnimalCardUpdate update;
    public DataSource owner;
    public Object pendingResult;
    public int resumeFlags;
    /**
     * Final receiver whose apply is called again on each resume.
     */
    public final CurrentAnimalCardUpdate update2;

    public SuspendCallStateD(CurrentAnimalCardUpdate source, ContinuationImpl completion) {
        super(completion);
        update2 = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pendingResult = result;
        resumeFlags |= Integer.MIN_VALUE;
        return update2.apply(null, this);
    }
}
