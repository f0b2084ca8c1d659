package ru.alneria.sdk.map;

import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

public final class MapViewRunnable implements java.lang.Runnable {
    public final int field;
    // Level index for the indoor control or the callback for the map view.
    public final Object $argument;
    public final FrameLayout $owner;

    public MapViewRunnable(Object $argument, FrameLayout $owner, int index) {
        field = index;
        this.$argument = $argument;
        this.$owner = $owner;
    }
    
    @Override
    public final void run() {
        // Index 0 needs an IndoorControl owner with an Integer argument. Any other index needs a
        // MapView owner with a callback of the map. A wrong pairing fails only when run() executes, not
        // at construction.
        switch (field) {
            case 0: {
                final IndoorControl access$scrollToLevel = (IndoorControl) $owner;
                final Integer access$scrollToLevelIndex = (Integer) $argument;
                access$scrollToLevel.scrollToShowLevel(access$scrollToLevelIndex);
                return;
            }
            default: {
                final Function1 access$invokeWithSharedMap = (Function1) $argument;
                final MapView access$invokeWithSharedMap$$inlined$onSharedMapReady = (MapView) $owner;
                access$invokeWithSharedMap.invoke(access$invokeWithSharedMap$$inlined$onSharedMapReady.getSharedMap$app());
            }
        }
    }
}
