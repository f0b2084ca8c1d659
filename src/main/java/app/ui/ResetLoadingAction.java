/*
 * Click action that clears the loading flag and launches the media data load in the given scope,
 * handing it every captured state.
 */
package app.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

import app.storage.SyncStatusStorage;
import app.sync.RouteImageSync;

public final class ResetLoadingAction implements Function0<Unit> {
    public final MutableState loading;
    public final CoroutineScope scope;
    public final RouteImageSync source;
    public final Context context;
    public final MutableIntState page;
    public final SyncStatusStorage preferenceStore;
    public final State uiState;
    public final MutableState error;
    public final MutableState selection;
    public final MutableState flagA;
    public final MutableState flagB;
    public final MutableState route;
    public final MutableIntState count;

    /**
     * The constructor puts route and count before flagA and flagB, which matches the order
     * loadMediaData receives them. Swapping two same-typed MutableState arguments would still
     * compile but would mix up the states.
     */
    public ResetLoadingAction(MutableState loading, CoroutineScope scope, RouteImageSync source, Context context, MutableIntState page, SyncStatusStorage preferenceStore, State uiState, MutableState error, MutableState selection, MutableState route, MutableIntState count, MutableState flagA, MutableState flagB) {
        this.loading = loading;
        this.scope = scope;
        this.source = source;
        this.context = context;
        this.page = page;
        this.preferenceStore = preferenceStore;
        this.uiState = uiState;
        this.error = error;
        this.selection = selection;
        this.route = route;
        this.count = count;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final Unit invoke() {
        // Runs synchronously on the caller before the launch, so the flag is false even before the
        // load has started.
        this.loading.setValue(Boolean.FALSE);
        // launch returns at once and its Job is not kept, so this action can neither cancel nor
        // wait for the load. The coroutine runs in the scope's own context with default start.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MainScreenKt.loadMediaData(this.source, this.context, this.page, this.preferenceStore, this.uiState, this.error, this.selection, this.route, this.count, this.flagA, this.flagB, (Continuation) continuation));
        return Unit.INSTANCE;
    }
}
