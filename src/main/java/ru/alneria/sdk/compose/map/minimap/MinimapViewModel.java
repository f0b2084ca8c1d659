package ru.alneria.sdk.compose.map.minimap;

import ru.alneria.sdk.compose.map.MapComposableState;
import ru.alneria.sdk.map.Map;

/**
 * View Model interface for the minimap.
 */
public interface MinimapViewModel {

    /**
     * The state of the minimap composable.
     *
     * @return A [MapComposableState] instance representing the current state of the minimap.
     */
    MapComposableState getMapState();

    /**
     * Called when the minimap's map is ready.
     *
     * @param map The [Map] instance that is ready for use.
     */
    void onMapReady(Map map);

    /**
     * Called when the view model is cleared.
     */
    void onCleared();
}
