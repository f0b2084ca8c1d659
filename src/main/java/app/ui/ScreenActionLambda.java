/*
 * Click action with two behaviors chosen by the constructor. Kind 0 clears flag and launches
 * resumeImageDownload with the captured download objects. Kind 1 resets map state: it nulls flag
 * and routeState, empties detailState and pushes that to the map objects. It then either updates
 * or clears the selection, depending on whether the detail sheet is open. The Object-typed fields
 * hold different types per kind, and invoke casts them back.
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

import kotlin.collections.SetsKt;

import app.device.MapObjectsHolder;
import app.device.TwoGisMapComposables;
import app.storage.SyncStatusStorage;
import app.sync.RouteImageSync;

public final class ScreenActionLambda implements Function0<Unit> {
    public final int kind;
    public final MutableState flag;
    public final MutableState routeState;
    public final MutableState detailState;
    public final Object owner;
    public final Object extra;
    public final Object payload;
    public final MutableState selection;
    public final Object store;
    public final State stateHolder;

    /**
     * Kind 1. Here owner is the map object holder and every other slot is a MutableState.
     */
    public ScreenActionLambda(MutableState flag, MutableState routeState, MutableState detailState, MapObjectsHolder owner, MutableState extra, MutableState payload, MutableState selection, MutableState store, MutableState stateHolder) {
        this.kind = 1;
        this.flag = flag;
        this.routeState = routeState;
        this.detailState = detailState;

        this.owner = owner;
        this.extra = extra;
        this.payload = payload;
        this.selection = selection;
        this.store = store;
        this.stateHolder = stateHolder;
    }

    /**
     * Kind 0. Here owner is the coroutine scope, extra the context, payload the image sync,
     * selection an int state and store the storage.
     */
    public ScreenActionLambda(MutableState flag, CoroutineScope owner, Context extra, RouteImageSync payload, MutableIntState selection, SyncStatusStorage store, State stateHolder, MutableState routeState, MutableState detailState) {
        this.kind = 0;
        this.flag = flag;
        this.owner = owner;
        this.extra = extra;
        this.payload = payload;
        this.selection = selection;
        this.store = store;
        this.stateHolder = stateHolder;
        this.routeState = routeState;
        this.detailState = detailState;

    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                // The flag is cleared before the launch, and the same flag is also passed to
                // resumeImageDownload.
                this.flag.setValue(Boolean.FALSE);
                BuildersKt.launch((CoroutineScope) this.owner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MainScreenKt.resumeImageDownload((Context) this.extra, (RouteImageSync) this.payload, (MutableIntState) this.selection, (SyncStatusStorage) this.store, this.stateHolder, this.flag, this.routeState, this.detailState, (Continuation) continuation));
                return Unit.INSTANCE;
            }
            default: {
                // All three states are reset before updateMapObjects receives them, so it gets a
                // null route and an empty detail set.
                this.flag.setValue(null);
                this.routeState.setValue(null);
                this.detailState.setValue(SetsKt.emptySet());
                TwoGisMapComposables.updateMapObjects(this.flag, this.routeState, this.detailState, (MapObjectsHolder) this.owner);
                // An open detail sheet leads to updateSelectionState with payload. A closed one
                // leads to clearSelection of selection and the two related states.
                if (TwoGisMapComposables.isDetailSheetOpen((MutableState) this.extra)) {
                    TwoGisMapComposables.updateSelectionState((MutableState) this.payload, this.selection, (MutableState) this.store, (MutableState) this.stateHolder);
                } else {
                    TwoGisMapComposables.clearSelection(this.selection, (MutableState) this.store, (MutableState) this.stateHolder);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
