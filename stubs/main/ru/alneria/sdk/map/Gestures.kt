// Stand-in for the map SDK's gesture classes that are not in the tree: the touch observer, the
// gesture-recognition engine interface and its adapter for custom engines, the touch point states, the map
// events and the gesture settings that GestureManager hands out.
package ru.alneria.sdk.map

import android.view.MotionEvent
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenPoint

/** Gestures recognised on the map view. */
interface TouchEventsObserver {
    fun onTap(point: ScreenPoint) = Unit

    fun onLongTouch(point: ScreenPoint) = Unit

    fun onDragBegin(data: DragBeginData) = Unit

    fun onDragMove(point: ScreenPoint) = Unit

    fun onDragEnd() = Unit
}

/** Where a drag started. */
data class DragBeginData(val point: ScreenPoint)

/** State of one touch point in a MotionEvent. */
enum class TouchPointState { PRESSED, MOVED, RELEASED }

/** The state of pointer [index] of [event]: pressed or released by this event, else moved. */
fun getTouchPointState(event: MotionEvent, index: Int): TouchPointState {
    val acting = event.actionIndex == index
    return when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> TouchPointState.PRESSED
        MotionEvent.ACTION_POINTER_DOWN -> if (acting) TouchPointState.PRESSED else TouchPointState.MOVED
        MotionEvent.ACTION_UP -> TouchPointState.RELEASED
        MotionEvent.ACTION_POINTER_UP -> if (acting) TouchPointState.RELEASED else TouchPointState.MOVED
        else -> TouchPointState.MOVED
    }
}

/** Turns the touches of a map view into map events. */
interface MapGestureRecognitionEngine : AutoCloseable {
    fun setMapEventSender(mapEventSender: MapEventSender)

    fun processMotionEvent(event: MotionEvent): Boolean

    fun onDevicePpiChanged(devicePpi: DevicePpi)

    fun resetRecognitionState()
}

/** Where a custom engine sends its map events. */
fun interface MapEventSender {
    fun sendEvent(event: Event)
}

/** Runs an app's own gesture engine, its events going to the map. */
internal class CustomGestureRecognitionEngineAdapter(
    private val processor: MapEventProcessor,
    private val engine: MapGestureRecognitionEngine,
) : MapGestureRecognitionEngineAdapter() {
    init {
        engine.setMapEventSender { event -> processor.processEvent(event) }
    }

    override fun processMotionEvent(event: MotionEvent): Boolean = engine.processMotionEvent(event)

    override fun onDevicePpiChanged(devicePpi: DevicePpi) = engine.onDevicePpiChanged(devicePpi)

    override fun resetRecognitionState() = engine.resetRecognitionState()

    override fun close() = engine.close()
}

/** An input event for the map. */
open class Event(handle: Long) : NativeObject(handle)

enum class TransformGesture

class CommonGestureSettings(handle: Long) : NativeObject(handle)

class RotationGestureSettings(handle: Long) : NativeObject(handle)

class TiltGestureSettings(handle: Long) : NativeObject(handle)

class ScalingGestureSettings(handle: Long) : NativeObject(handle)

class MultiTouchGestureSettings(handle: Long) : NativeObject(handle)
