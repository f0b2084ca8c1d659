/*
 * Keeps one gesture recognition engine for the attached map and rebuilds it when the map is
 * attached or the engine kind changes. The chosen kind is stored as an initializer closure, and
 * each closure closes the previous engine before it builds a new one. A camera subscription
 * forwards device PPI changes to whichever engine exists when the change arrives. Before
 * attachToMap is called, choosing an engine kind only stores its initializer, because building an
 * engine needs a map.
 */
package ru.alneria.sdk.map

// Make initialization and destruction of gesture recognition engine
internal class MapGestureRecognitionManager {

    // Currently attached map
    private var map: Map? = null

    // Connection with device PPI changes
    private var connection: AutoCloseable? = null

    // Gestures recognizer
    var gestureRecognitionEngine: MapGestureRecognitionEngineAdapter? = null
        private set

    // Map gesture recognizer destruction
    private fun closeEngine() {
        gestureRecognitionEngine?.close()
        // Clearing the reference after closing it means getGestureManager returns null and the PPI
        // callback does nothing until an initializer runs again.
        gestureRecognitionEngine = null
    }

    // Initializer of the current gesture recognition engine
    private var gestureRecognitionEngineInitializer: (Map) -> Unit = makeDefaultEngineInitializer()

    // Gesture recognition engine initialization
    private fun initializeGestureRecognitionEngine() {
        // Without an attached map this does nothing, and the stored initializer runs later from
        // attachToMap.
        map?.let { gestureRecognitionEngineInitializer.invoke(it) }
    }

    fun attachToMap(map: Map) {
        this.map = map
        // The callback reads gestureRecognitionEngine each time it fires, so it reaches engines
        // built later by switching the kind.
        connection = map.camera.use {
            it.statefulChanges(CameraChangeReason.DEVICE_PPI)
                { map.camera.use { camera -> camera.devicePpi } }.connect { devicePpi ->
                    gestureRecognitionEngine?.onDevicePpiChanged(devicePpi)
                }
        }
        initializeGestureRecognitionEngine()
    }

    fun detachFromMap() {
        map = null
        connection?.close()
        closeEngine()
    }

    fun getGestureManager(): GestureManager? {
        return gestureRecognitionEngine?.gestureManager()
    }

    // Custom gesture recognition engine
    fun useCustomGestureRecognitionEngine(customGestureRecognitionEngine: MapGestureRecognitionEngine) {
        gestureRecognitionEngineInitializer = makeCustomEngineInitializer(
            customGestureRecognitionEngine
        )
        initializeGestureRecognitionEngine()
    }

    // Default gesture recognition engine
    fun useDefaultGestureRecognitionEngine() {
        gestureRecognitionEngineInitializer = makeDefaultEngineInitializer()
        initializeGestureRecognitionEngine()
    }

    // Touch events observation
    // Gesture recognition engine configuration
    var touchEventsObserver: TouchEventsObserver? = null
        set(value) {
            field = value
            gestureRecognitionEngine?.let {
                // Recognition state is reset first, so the new observer is installed on a
                // recognizer with no gesture in progress.
                it.resetRecognitionState()
                it.setTouchEventsObserver(value)
            }
        }

    // Make default gesture recognition engine
    private fun makeDefaultEngineInitializer(): (Map) -> Unit {
        return {
            closeEngine()
            gestureRecognitionEngine = DefaultMapGestureRecognitionEngineAdapter(
                MapGestureRecognizer.`$create`(it)
            ).also { engine ->
                engine.setTouchEventsObserver(touchEventsObserver)
                // The engine gets the camera's current PPI as soon as it is created, and later
                // changes arrive through the subscription.
                it.camera.use { camera -> engine.onDevicePpiChanged(camera.devicePpi) }
            }
        }
    }

    // Make custom gesture recognition engine
    private fun makeCustomEngineInitializer(
        customGestureRecognitionEngine: MapGestureRecognitionEngine
    ): (Map) -> Unit {
        return {
            closeEngine()
            // Unlike the default engine, this adapter is not given touchEventsObserver.
            gestureRecognitionEngine = CustomGestureRecognitionEngineAdapter(
                MapEventProcessor(it), customGestureRecognitionEngine
            ).also { engine ->
                it.camera.use { camera -> engine.onDevicePpiChanged(camera.devicePpi) }
            }
        }
    }
}
