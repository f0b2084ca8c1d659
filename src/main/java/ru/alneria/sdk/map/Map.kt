/*
 * Kotlin wrapper over a native map object. Every property getter and setter forwards to a private
 * external function, so each read or write reaches native code and nothing is stored in Kotlin
 * fields. Most state comes in pairs: a current value such as style, interactive or
 * mapVisibilityState, and a StatefulChannel of the same type for watching changes. Input events
 * are passed straight to native code. Hit tests at a screen point return a Future.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class Map(nativePtr: Long) : NativeObject(nativePtr) {

    external fun removeSource(source: Source)

    /**
     * Each read makes a fresh native call through _getSources, and nothing is cached on the Kotlin
     * side.
     */
    val sources: List<Source>
        get() = _getSources()

    external fun addSource(source: Source)

    external fun sublayerAttributes(name: String): ru.alneria.sdk.map.Attributes

    val camera: ru.alneria.sdk.map.Camera
        get() = _camera()

    val indoorManager: ru.alneria.sdk.map.IndoorManager
        get() = _indoorManager()

    /**
     * Both the getter and the setter go to native code, so the value read back and
     * interactiveChannel both reflect what the native side holds.
     */
    var interactive: Boolean
        get() = _interactive()
        set(value) {
            _setInteractive(value)
        }

    val interactiveChannel: ru.alneria.sdk.StatefulChannel<Boolean>
        get() = _interactiveChannel()

    internal val hideCopyright: Boolean
        get() = _hideCopyright()

    internal val hideCopyrightChannel: ru.alneria.sdk.StatefulChannel<Boolean>
        get() = _hideCopyrightChannel()

    /**
     * The helpers in MapExtra close the returned object with use after one change, so each read of
     * this property is treated as a separate handle.
     */
    val attributes: ru.alneria.sdk.map.Attributes
        get() = _attributes()

    var mapVisibilityState: ru.alneria.sdk.map.MapVisibilityState
        get() = _mapVisibilityState()
        set(value) {
            _setMapVisibilityState(value)
        }

    val mapVisibilityStateChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.MapVisibilityState>
        get() = _mapVisibilityStateChannel()

    val dataLoadingState: ru.alneria.sdk.map.MapDataLoadingState
        get() = _dataLoadingState()

    val dataLoadingStateChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.MapDataLoadingState>
        get() = _dataLoadingStateChannel()

    val fontIconSizeMultiplierChannel: ru.alneria.sdk.StatefulChannel<kotlin.Float>
        get() = _fontIconSizeMultiplierChannel()

    /**
     * Множитель размера шрифтов и иконок.
     * @see resetFontIconSizeMultiplier
     */
    var fontIconSizeMultiplier: Float
        get() = _fontIconSizeMultiplier()
        set(value) {
            // resetFontIconSizeMultiplier exists beside this setter, and
            // setSystemFontIconSizeMultiplier below supplies the system value that a reset can
            // fall back to.
            _setFontIconSizeMultiplier(value)
        }

    /**
     * Установить множитель размера на системное (или default) значение
     */
    external fun resetFontIconSizeMultiplier()

    /**
     * Unlike the other observable members, this one is typed as a plain Channel rather than a
     * StatefulChannel.
     */
    internal val needRedraw: ru.alneria.sdk.Channel<Boolean>
        get() = _needRedraw()

    internal val productType: ru.alneria.sdk.map.ProductType
        get() = _productType()

    internal val productTypeChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.ProductType>
        get() = _productTypeChannel()

    val styleChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.Style>
        get() = _styleChannel()

    var style: ru.alneria.sdk.map.Style
        get() = _style()
        set(value) {
            _setStyle(value)
        }

    /**
     * Передать карте событие ввода.
     * @param event Информация о вводе
     */
    @JvmName("\$processEvent")
    external fun processEvent(event: ru.alneria.sdk.map.Event)

    @JvmName("\$takeSnapshot")
    external fun takeSnapshot(alignment: ru.alneria.sdk.map.Alignment): ru.alneria.sdk.map.ImageData

    /**
     * When only a point is passed, the search uses the default ScreenDistance(1f). The list
     * arrives through a Future rather than directly.
     */
    external fun getRenderedObjects(
        point: ru.alneria.sdk.ScreenPoint,
        distance: ru.alneria.sdk.ScreenDistance = ru.alneria.sdk.ScreenDistance(1f)
    ): ru.alneria.sdk.Future<kotlin.collections.List<ru.alneria.sdk.map.RenderedObjectInfo>>

    /**
     * Unlike getRenderedObjects, this method has no default distance. Its Future carries a
     * nullable result, so callers must handle a null object.
     */
    @JvmName("\$getMapObject")
    external fun getMapObject(
        point: ru.alneria.sdk.ScreenPoint,
        distance: ru.alneria.sdk.ScreenDistance
    ): ru.alneria.sdk.Future<ru.alneria.sdk.map.RenderedObjectInfo?>

    val id: ru.alneria.sdk.map.MapId
        get() = _id()

    val graphicsPresetChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.GraphicsPreset>
        get() = _graphicsPresetChannel()

    /**
     * The property is nullable and the setter passes null through to _setGraphicsPreset.
     * graphicsPresetChannel, however, is typed with a non-null GraphicsPreset.
     */
    var graphicsPreset: ru.alneria.sdk.map.GraphicsPreset?
        get() = _graphicsPreset()
        set(preset) {
            _setGraphicsPreset(preset)
        }

    /**
     * The JVM name is "$setSystemFontIconSizeMultiplier". It supplies the system value that the
     * reset method is documented to restore.
     */
    @JvmName("\$setSystemFontIconSizeMultiplier")
    external fun setSystemFontIconSizeMultiplier(multiplier: Float)

    /**
     * Рекомендуемый автоматический пресет графики.
     */
    val graphicsPresetHint: ru.alneria.sdk.map.GraphicsPreset
        get() = _graphicsPresetHint()

    val graphicsPresetHintChannel: ru.alneria.sdk.StatefulChannel<ru.alneria.sdk.map.GraphicsPreset>
        get() = _graphicsPresetHintChannel()

    /**
     * The private externals below back the public properties. Renaming one changes the JNI symbol
     * that the native library must provide.
     */
    private external fun _attributes(): Attributes

    private external fun _camera(): Camera

    private external fun _dataLoadingState(): MapDataLoadingState

    private external fun _dataLoadingStateChannel(): StatefulChannel<MapDataLoadingState>

    private external fun _fontIconSizeMultiplier(): Float

    private external fun _fontIconSizeMultiplierChannel(): StatefulChannel<Float>

    private external fun _getSources(): List<Source>

    private external fun _graphicsPreset(): GraphicsPreset?

    private external fun _graphicsPresetChannel(): StatefulChannel<GraphicsPreset>

    private external fun _graphicsPresetHint(): GraphicsPreset

    private external fun _graphicsPresetHintChannel(): StatefulChannel<GraphicsPreset>

    private external fun _hideCopyright(): Boolean

    private external fun _hideCopyrightChannel(): StatefulChannel<Boolean>

    private external fun _id(): MapId

    private external fun _indoorManager(): IndoorManager

    private external fun _interactive(): Boolean

    private external fun _interactiveChannel(): StatefulChannel<Boolean>

    private external fun _mapVisibilityState(): MapVisibilityState

    private external fun _mapVisibilityStateChannel(): StatefulChannel<MapVisibilityState>

    private external fun _needRedraw(): Channel<Boolean>

    private external fun _productType(): ProductType

    private external fun _productTypeChannel(): StatefulChannel<ProductType>

    private external fun _setFontIconSizeMultiplier(multiplier: Float)

    private external fun _setGraphicsPreset(preset: GraphicsPreset?)

    private external fun _setInteractive(interactive: Boolean)

    private external fun _setMapVisibilityState(state: MapVisibilityState)

    private external fun _setStyle(style: Style)

    private external fun _style(): Style

    private external fun _styleChannel(): StatefulChannel<Style>

    companion object
}
