/*
 * A click callback with two behaviours, picked by which constructor built it: the first sets mode
 * 0 and the second sets mode 1. In mode 0 it works as a two-step toggle. A call while toggleState
 * is false only sets it true, and a call while it is true marks loading, clears the error and
 * launches UpdateProfileCoroutine. In mode 1 it sets toggleState false, increments countState and
 * launches MainScreenKt.loadMediaData. In both modes the shared state objects are handed to a
 * coroutine launched in the stored scope.
 */
package app.profile;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.storage.SyncStatusStorage;
import app.sync.AppealRepository;
import app.sync.RouteImageSync;
import app.ui.MainScreenKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ButtonActionTask implements Function0 {
    public final int mode;
    public final MutableState toggleState;
    public final MutableState countState;
    public final CoroutineScope scope;
    /**
     * Fields typed Object hold different types in each mode. For example, source is a MutableState
     * in mode 0 but a RouteImageSync in mode 1, so each cast in invoke holds only for the
     * constructor that set the mode.
     */
    public final Object source;
    public final Object environment;
    public final MutableState attemptState;
    public final Object storage;
    public final Object provider;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState resultState;
    public final MutableState statusState;

    public ButtonActionTask(CoroutineScope scope, MutableState toggleState, MutableState loadingState, MutableState errorState, AppealRepository provider, MutableState resultState, MutableState statusState, MutableState countState, MutableState source, MutableState environment, MutableState attemptState, MutableState storage) {
        this.mode = 0;
        this.scope = scope;
        this.toggleState = toggleState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.provider = provider;
        this.resultState = resultState;
        this.statusState = statusState;
        this.countState = countState;
        this.source = source;
        this.environment = environment;
        this.attemptState = attemptState;
        this.storage = storage;
    }

    public ButtonActionTask(MutableState toggleState, MutableIntState countState, CoroutineScope scope, RouteImageSync source, Context environment, MutableIntState attemptState, SyncStatusStorage storage, State provider, MutableState loadingState, MutableState errorState, MutableState resultState, MutableState statusState) {
        this.mode = 1;
        this.toggleState = toggleState;
        this.countState = countState;
        this.scope = scope;
        this.source = source;
        this.environment = environment;
        this.attemptState = attemptState;
        this.storage = storage;
        this.provider = provider;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.resultState = resultState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                if ((Boolean) this.toggleState.getValue()) {
                    // Loading is set and the old error cleared before the launch, so the UI shows
                    // the new attempt even before the coroutine first runs.
                    this.loadingState.setValue(Boolean.TRUE);
                    this.errorState.setValue(null);
                    // EmptyCoroutineContext adds nothing, so the coroutine runs with the scope's
                    // own context; invoke returns at once without waiting for it.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateProfileCoroutineKt.UpdateProfileCoroutine((AppealRepository) this.provider, this.resultState, this.statusState, this.countState, (MutableState) this.source, (MutableState) this.environment, this.toggleState, this.loadingState, this.attemptState, this.errorState, (MutableState) this.storage, (Continuation) continuation));
                } else {
                    this.toggleState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                MutableState mutableState = this.toggleState;
                // toggleState is reset and countState incremented before the launch, so a count of
                // 2 is already 3 when loadMediaData starts. The same toggleState object is then
                // passed in, so the coroutine can change it.
                mutableState.setValue(Boolean.FALSE);
                ((MutableIntState) this.countState).setIntValue(((MutableIntState) this.countState).getIntValue() + 1);
                kotlin.jvm.functions.Function2 coroutine = (scope, continuation) -> MainScreenKt.loadMediaData((RouteImageSync) this.source, (Context) this.environment, (MutableIntState) this.attemptState, (SyncStatusStorage) this.storage, (State) this.provider, this.loadingState, this.errorState, this.resultState, (MutableIntState) this.countState, mutableState, this.statusState, (Continuation) continuation);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                return Unit.INSTANCE;
        }
    }
}
