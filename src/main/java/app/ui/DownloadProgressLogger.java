/*
 * Coroutine body that reads the current DownloadProgress from a Compose state and calls its
 * getters for downloaded images, total images and current animal name. It then completes without
 * suspending.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.runtime.State;

import com.renmefen.app.data.models.DownloadProgress;

import kotlin.Unit;

public final class DownloadProgressLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State progressState;

    public DownloadProgressLogger(State progressState, Continuation continuation) {
        super(2, continuation);
        this.progressState = progressState;
    }

    /**
     * Each start gets a new instance over the same progress state.
     */
    @Override
    public final Continuation create(Object value, Continuation completed) {
        return new DownloadProgressLogger(this.progressState, completed);
    }

    @Override
    public final Object invoke(Object invoke, Object it) {
        return ((DownloadProgressLogger)this.create((CoroutineScope)invoke, (Continuation)it)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons current = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result passed in carries an exception, before the state is read.
        ResultKt.throwOnFailure(result);
        State progress = this.progressState;
        // The state is read again before each getter, and each read is null-checked, so an absent
        // progress value skips that getter.
        DownloadProgress temp = (DownloadProgress)progress.getValue();
        if(temp != null){temp.getDownloadedImages();}
        temp = (DownloadProgress)progress.getValue();
        if(temp != null){temp.getTotalImages();}
        temp = (DownloadProgress)progress.getValue();
        if(temp != null){temp.getCurrentAnimalName();}
        return Unit.INSTANCE;
    }
}
