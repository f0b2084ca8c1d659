/*
 * Wraps a native controller and exposes its gesture recognizer, map and renderer as native
 * getters. An instance is obtained asynchronously from the static create method, which takes a
 * Context and MapControllerOptions.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject

class MapController(nativePtr: Long) : NativeObject(nativePtr) {

    val gestureRecognizer: MapGestureRecognizer
        get() = _gestureRecognizer()

    val map: Map
        get() = _map()

    val renderer: MapRenderer
        get() = _renderer()

    private external fun _gestureRecognizer(): MapGestureRecognizer

    private external fun _map(): Map

    private external fun _renderer(): MapRenderer

    companion object {
        @JvmStatic
        external fun create(context: Context, options: MapControllerOptions): Future<MapController>
    }
}
