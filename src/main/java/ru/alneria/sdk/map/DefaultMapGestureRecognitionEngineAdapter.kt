/*
 * Bridges Android MotionEvents to a MapGestureRecognizer. Each event's pointers are added as touch
 * points, and then the recognizer processes them as one batch stamped with the event time. Taps,
 * long touches and drags that the recognizer reports are forwarded to an optional
 * TouchEventsObserver through connections kept in a list. Replacing the observer or closing the
 * adapter closes those connections first. A flag records whether a drag is in progress, so that
 * resetting cancels the recognizer only mid-drag.
 */
package ru.alneria.sdk.map

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.view.MotionEvent
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import ru.alneria.sdk.Duration
import ru.alneria.sdk.ScreenPoint

class DefaultMapGestureRecognitionEngineAdapter(private val recognizer: MapGestureRecognizer) :
    MapGestureRecognitionEngineAdapter() {

    override fun gestureManager(): GestureManager {
        return this.recognizer.gestureManager
    }

    /**
     * Connections are cleared before the recognizer is closed, so the observer gets no callbacks
     * from a closing recognizer.
     */
    override fun close() {
        clearConnections()
        this.recognizer.close()
    }

    override fun setTouchEventsObserver(touchEventsObserver: TouchEventsObserver?) {
        // Clearing first keeps at most one observer subscribed; passing null only unsubscribes the
        // previous one.
        clearConnections()
        if (touchEventsObserver !== null) {
            connections.addAll(
                listOf<AutoCloseable>(
                    this.recognizer.tap.connect { point -> touchEventsObserver.onTap(point) },
                    this.recognizer.longTouch.connect { point -> touchEventsObserver.onLongTouch(point) },
                    recognizer.dragBegin.connect {
                        // Marks the drag as active so that resetRecognitionState knows a cancel is
                        // needed.
                        processDragEvent = true
                        touchEventsObserver.onDragBegin(it)
                    },
                    recognizer.dragMove.connect { point -> touchEventsObserver.onDragMove(point) },
                    recognizer.dragEnd.connect {
                        processDragEvent = false
                        touchEventsObserver.onDragEnd()
                    },
                )
            )
        }
        this.touchEventsObserver = touchEventsObserver
    }

    override fun resetRecognitionState() {
        // Cancels only between dragBegin and dragEnd; outside a drag this call does nothing.
        if (processDragEvent) {
            this.recognizer.`$cancel`()
            processDragEvent = false
        }
    }

    override fun processMotionEvent(event: MotionEvent): Boolean {
        // A cancelled gesture adds no touch points and reports the event as not handled.
        if (event.action == MotionEvent.ACTION_CANCEL) {
            this.recognizer.`$cancel`()
            return false
        }
        // Every pointer is added before processing, with its pointer id as a stable identity; a
        // two-finger event adds two points.
        for (i in 0 until event.pointerCount) {
            this.recognizer.`$addTouchPoint`(
                getScreenPoint(event, i),
                getTouchPointState(event, i),
                event.getPointerId(i).toLong()
            )
        }
        // The event time in milliseconds becomes the Duration the recognizer processes the batch
        // with.
        return this.recognizer.`$processTouchEvent`(Duration.ofMilliseconds(event.eventTime))
    }

    override fun onDevicePpiChanged(devicePpi: DevicePpi) {
        this.recognizer.`$onDevicePpiChanged`(devicePpi)
    }

    /**
     * True from dragBegin until dragEnd or a reset.
     */
    private var processDragEvent = false

    private var touchEventsObserver: TouchEventsObserver? = null

    /**
     * Subscriptions returned by the recognizer's signals; they are closed on observer change and
     * on close.
     */
    private val connections: MutableList<AutoCloseable> = mutableListOf()

    /**
     * Closes each stored connection and then empties the list, so a later call does not close them
     * again.
     */
    private fun clearConnections() {
        this.connections.forEach {
            when (it) {
                is AutoCloseable -> {
                    it.close()
                }

                is ExecutorService -> {
                    it.let {
                        if (it !== ForkJoinPool.commonPool()) {
                            var terminated = it.isTerminated
                            if (!terminated) {
                                it.shutdown()
                                var interrupted = false
                                // Wait until shut down; on the first interruption force the shutdown
                                while (!terminated) {
                                    try {
                                        terminated = it.awaitTermination(1, TimeUnit.DAYS)
                                    } catch (e: InterruptedException) {
                                        if (!interrupted) {
                                            it.shutdownNow()
                                            interrupted = true
                                        }
                                    }
                                }
                                if (interrupted) {
                                    Thread.currentThread().interrupt()
                                }
                            }
                        }
                    }
                }

                is TypedArray -> {
                    it.recycle()
                }

                is MediaMetadataRetriever -> {
                    it.release()
                }

                is MediaDrm -> {
                    it.release()
                }

                else -> {
                    throw IllegalArgumentException()
                }
            }
        }
        this.connections.clear()
    }

    /**
     * Reads the coordinates of the pointer at this index in the event.
     */
    private fun getScreenPoint(event: MotionEvent, index: Int) =
        ScreenPoint(x = event.getX(index), y = event.getY(index))
}
