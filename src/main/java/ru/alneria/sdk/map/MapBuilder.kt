/*
 * Gathers settings for a new map inside a native builder and then creates the map. The no-argument
 * constructor gets its native pointer from _constructor. The setters are external and return
 * MapBuilder, so calls can be chained. createMap hands back the result as a Future<Map> rather
 * than a ready map.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.ContextObserver
import ru.alneria.sdk.NativeObject

class MapBuilder(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Gets a new native builder pointer from the companion's _constructor and passes it to the
     * primary constructor.
     */
    constructor() : this(_constructor())

    external fun addSource(source: ru.alneria.sdk.map.Source): ru.alneria.sdk.map.MapBuilder

    external fun setContextObserver(observer: ContextObserver): MapBuilder

    /**
     * This overload loads a style from a File with a Context. The next overload takes a Style
     * object that has already been built.
     */
    external fun setStyle(context: ru.alneria.sdk.Context, path: ru.alneria.sdk.File): ru.alneria.sdk.map.MapBuilder

    external fun setStyle(style: ru.alneria.sdk.map.Style): ru.alneria.sdk.map.MapBuilder

    external fun setPosition(position: ru.alneria.sdk.map.CameraPosition): ru.alneria.sdk.map.MapBuilder

    external fun setPositionPoint(position: ru.alneria.sdk.map.CameraPositionPoint): ru.alneria.sdk.map.MapBuilder

    external fun setBehaviour(behaviour: ru.alneria.sdk.map.CameraBehaviour): ru.alneria.sdk.map.MapBuilder

    external fun setZoomRestrictions(restrictions: ru.alneria.sdk.map.CameraZoomRestrictions): ru.alneria.sdk.map.MapBuilder

    external fun setFollowController(controller: ru.alneria.sdk.map.FollowController): ru.alneria.sdk.map.MapBuilder

    external fun setSize(size: ru.alneria.sdk.ScreenSize): ru.alneria.sdk.map.MapBuilder

    external fun setBackgroundColor(color: ru.alneria.sdk.Color): MapBuilder

    /**
     * The PPI and the density are always set together in one call.
     */
    external fun setDevicePpi(devicePpi: ru.alneria.sdk.map.DevicePpi, deviceDensity: ru.alneria.sdk.map.DeviceDensity): MapBuilder

    external fun setAttribute(name: kotlin.String, value: ru.alneria.sdk.map.AttributeValue): ru.alneria.sdk.map.MapBuilder

    /**
     * This is the bulk form of setAttribute: it takes a whole map of attribute names to values.
     */
    external fun setAttributes(attributes: kotlin.collections.Map<kotlin.String, ru.alneria.sdk.map.AttributeValue>): ru.alneria.sdk.map.MapBuilder

    external fun setFontIconSizeMultiplier(multiplier: Float): ru.alneria.sdk.map.MapBuilder

    external fun setGraphicsPreset(preset: ru.alneria.sdk.map.GraphicsPreset): ru.alneria.sdk.map.MapBuilder

    external fun setVisibilityState(state: MapVisibilityState): MapBuilder

    external fun setSystemFontIconSizeMultiplier(multiplier: Float): ru.alneria.sdk.map.MapBuilder

    /**
     * Creation is asynchronous, so the Map is available only through the returned Future.
     */
    external fun createMap(context: ru.alneria.sdk.Context): ru.alneria.sdk.Future<ru.alneria.sdk.map.Map>

    companion object {
        @JvmStatic
        private external fun _constructor(): Long
    }
}
