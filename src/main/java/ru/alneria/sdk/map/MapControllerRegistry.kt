/*
 * Static native put and take functions that register a MapController and look it up again by
 * MapId.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

class MapControllerRegistry(nativePtr: Long) : NativeObject(nativePtr) {
    companion object {
        @JvmStatic
        external fun put(controller: MapController)

        @JvmStatic
        external fun take(mapId: MapId): MapController
    }
}
