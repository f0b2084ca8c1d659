package app.ui;

import androidx.compose.runtime.State;

import com.renmefen.app.data.models.DownloadProgress;

import kotlin.Unit;

/**
 * A coroutine body that reads the current download progress. Each getter reads the state again,
 * and a null progress is skipped with no error.
 */
public final class DownloadProgressLogger extends V4.j_2 implements d5.e_2 {
    public final State progressState;

    public DownloadProgressLogger(State progressState, T4.f_2 continuation) {
        super(2, continuation);
        this.progressState = progressState;
    }

    @Override
    public final T4.f_2 create(Object value, T4.f_2 completed) {
        // Each launch gets a fresh instance, while the same progress state is shared.
        return new DownloadProgressLogger(this.progressState, completed);
    }

    @Override
    public final Object invoke(Object invoke, Object it) {
        return ((DownloadProgressLogger)this.create((n5.x_2)invoke, (T4.f_2)it)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        U4.a_2 current = U4.a_2.COROUTINE_SUSPENDED;
        a.a_2.F(result);
        State progress = this.progressState;
        DownloadProgress temp = (DownloadProgress)progress.getValue();
        if(temp != null){temp.getDownloadedImages();}
        temp = (DownloadProgress)progress.getValue();
        if(temp != null){temp.getTotalImages();}
        temp = (DownloadProgress)progress.getValue();
        if(temp != null){temp.getCurrentAnimalName();}
        return Unit.INSTANCE;
    }
}
