/*
 * Click handler whose branch field selects one of four actions. Branch 0 clears isLoading and
 * launches the audio guide download. Branches 1 and 2 first store 1 under
 * "offline_audio_guides_preference" and then launch the same download. Any other branch sets
 * isLoading, clears error and launches ResendCodeEffect. The fields are typed Object because each
 * constructor stores different types in them, and invoke casts them back by branch, so each branch
 * must be paired with the constructor whose types it expects.
 */
package app.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

import app.ui.login.ResendCodeEffectKt;
import app.storage.SyncStatusStorage;
import app.sync.AppealRepository;
import app.sync.RouteImageSync;

public final class LoginActionHandler implements Function0<Unit> {
    public final MutableState isLoading;
    public final CoroutineScope scope;
    public final Object source;
    public final Object preferenceStore;
    public final State uiState;
    public final MutableState error;
    public final int branch;

    /**
     * Always branch 0. Here source and preferenceStore must be the sync and storage objects the
     * download expects.
     */
    public LoginActionHandler(MutableState isLoading, CoroutineScope scope, RouteImageSync source, SyncStatusStorage preferenceStore, State uiState, MutableState error) {
        this.branch = 0;
        this.isLoading = isLoading;
        this.scope = scope;
        this.source = source;
        this.preferenceStore = preferenceStore;
        this.uiState = uiState;
        this.error = error;
    }

    /**
     * The caller picks the branch. Values 0–2 use these types, but any other value reaches the
     * default case, which casts source to AppealRepository and preferenceStore to MutableState.
     */
    public LoginActionHandler(SyncStatusStorage preferenceStore, MutableState isLoading, CoroutineScope scope, RouteImageSync source, State uiState, MutableState error,
                              int branch) {
        this.branch = branch;
        this.preferenceStore = preferenceStore;
        this.isLoading = isLoading;
        this.scope = scope;
        this.source = source;
        this.uiState = uiState;
        this.error = error;
    }

    /**
     * Always branch 3, which is handled by the default case. Here preferenceStore and uiState hold
     * plain MutableStates rather than storage and UI state.
     */
    public LoginActionHandler(CoroutineScope scope, MutableState isLoading, MutableState error, AppealRepository source, MutableState preferenceStore, MutableState uiState) {
        this.branch = 3;
        this.scope = scope;
        this.isLoading = isLoading;
        this.error = error;
        this.source = source;
        this.preferenceStore = preferenceStore;
        this.uiState = uiState;
    }

    @Override
    public final Unit invoke() {
        switch (this.branch) {
            case 0: {
                // Loading is cleared synchronously before the launch. launch returns without
                // waiting, so invoke finishes before the download runs.
                this.isLoading.setValue(Boolean.FALSE);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MainScreenKt.downloadAudioGuides((RouteImageSync) this.source, (SyncStatusStorage) this.preferenceStore, this.uiState, this.error, (Continuation) continuation));
                return Unit.INSTANCE;
            }
            case 1: {
                this.isLoading.setValue(Boolean.FALSE);
                SyncStatusStorage store = (SyncStatusStorage)this.preferenceStore;
                SharedPreferences.Editor editor = store.getPrefs().edit();
                editor.putInt("offline_audio_guides_preference", 1);
                // apply writes to disk asynchronously, but the value is already in the in-memory
                // preferences before the download starts, so it stays recorded whether or not the
                // download succeeds.
                editor.apply();
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MainScreenKt.downloadAudioGuides((RouteImageSync) this.source, store, this.uiState, this.error, (Continuation) continuation));
                return Unit.INSTANCE;
            }
            case 2: {
                this.isLoading.setValue(Boolean.FALSE);
                SyncStatusStorage store = (SyncStatusStorage)this.preferenceStore;
                SharedPreferences.Editor editor = store.getPrefs().edit();
                editor.putInt("offline_audio_guides_preference", 1);
                editor.apply();
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MainScreenKt.downloadAudioGuides((RouteImageSync) this.source, store, this.uiState, this.error, (Continuation) continuation));
                return Unit.INSTANCE;
            }
            default: {
                // Loading is set and the old error is cleared before the launch. The same two
                // states are passed to ResendCodeEffect so it can update them.
                this.isLoading.setValue(Boolean.TRUE);
                this.error.setValue(null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ResendCodeEffectKt.ResendCodeEffect(
                        (AppealRepository) this.source,
                        (MutableState) this.preferenceStore,
                        (MutableState) this.uiState,
                        this.isLoading,
                        this.error,
                        (Continuation) continuation));
                return Unit.INSTANCE;
            }
        }
    }
}
