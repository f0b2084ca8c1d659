/*
 * Base for gesture engines. It throws if setMapEventSender is called, and it gives defaults for
 * the rest: setTouchEventsObserver does nothing and gestureManager returns null.
 */
package ru.alneria.sdk.map

abstract class MapGestureRecognitionEngineAdapter : MapGestureRecognitionEngine {

    override fun setMapEventSender(mapEventSender: MapEventSender) {
        throw RuntimeException("MapGestureRecognitionEngineAdapter.setMapEventSender should never be called")
    }

    open fun setTouchEventsObserver(observer: TouchEventsObserver?) = Unit

    open fun gestureManager() : GestureManager? = null
}
