/*
 * Kotlin binding to a native gesture recognizer that is bound to a map and created through the
 * static `$create`. Touch input goes in through `$addTouchPoint` and then `$processTouchEvent`
 * with the elapsed time. Results come out through channels for tap, long touch and drag begin,
 * move and end.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenPoint

public class MapGestureRecognizer(nativeHandle: Long) : NativeObject(nativeHandle) {

    public external fun `$processTouchEvent`(timeDelta: Duration): Boolean

    public external fun `$addTouchPoint`(touchPoint: ScreenPoint, state: TouchPointState, timeStamp: Long)

    public external fun `$onDevicePpiChanged`(devicePpi: DevicePpi)

    public external fun `$cancel`()

    /**
     * Each read calls into native code, so native code decides whether repeated reads return the
     * same channel.
     */
    public val tap: Channel<ScreenPoint>
        get() = _tap()

    public val longTouch: Channel<ScreenPoint>
        get() = _longTouch()

    public val dragBegin: Channel<DragBeginData>
        get() = _dragBegin()

    public val dragMove: Channel<ScreenPoint>
        get() = _dragMove()

    public val dragEnd: Channel<Boolean>
        get() = _dragEnd()

    public val gestureManager: GestureManager
        get() = _gestureManager()

    private external fun _tap(): Channel<ScreenPoint>

    private external fun _longTouch(): Channel<ScreenPoint>

    private external fun _dragBegin(): Channel<DragBeginData>

    private external fun _dragMove(): Channel<ScreenPoint>

    private external fun _dragEnd(): Channel<Boolean>

    private external fun _gestureManager(): GestureManager

    public companion object {
        /**
         * JvmStatic makes this a static method of the class itself, not of the companion instance.
         */
        @JvmStatic
        public external fun `$create`(map: Map): MapGestureRecognizer
    }
}
