/*
 * Disposal handler for the map screen that undoes what the marker setup added. It clears the route
 * navigator, removes the my-location source from the map, removes every object from the object
 * manager, and sets both state holders to null. Failures from the map calls are caught and
 * discarded, so one failed removal does not stop the remaining steps.
 */
package app.ui.routes;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import ru.alneria.sdk.map.Map;
import ru.alneria.sdk.map.MapObjectManager;
import ru.alneria.sdk.map.MyLocationMapObjectSource;

public final class MapCleanup implements DisposableEffectResult {
    public final RouteNavigator $routeController;
    public final MutableState<MyLocationMapObjectSource> $locationSourceState;
    public final MutableState<MapObjectManager> $objectManagerState;
    public final Map $map;

    /**
     * The DisposableEffectScope argument is accepted but not stored.
     */
    public MapCleanup(RouteNavigator routeNavigator, MutableState<MyLocationMapObjectSource> mutableState, DisposableEffectScope disposableEffectScope, MutableState<MapObjectManager> mutableState2, Map map) {
        this.$routeController = routeNavigator;
        this.$locationSourceState = mutableState;
        this.$objectManagerState = mutableState2;
        this.$map = map;
    }

    @Override
    public final void dispose() {
        this.$routeController.clear();
        MyLocationMapObjectSource value = this.$locationSourceState.getValue();
        // The source is removed only when both it and the map exist; the state is set to null
        // afterwards in either case.
        if (value != null) {
            Map map = this.$map;
            if (map != null) {
                try {
                    map.removeSource(value);
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
        }
        this.$locationSourceState.setValue(null);
        try {
            MapObjectManager mapObjectManager = this.$objectManagerState.getValue();
            if (mapObjectManager != null) {
                mapObjectManager.removeAll();
            }
        } catch (Throwable th2) {
            ResultKt.createFailure(th2);
        }
        this.$objectManagerState.setValue(null);
    }
}
