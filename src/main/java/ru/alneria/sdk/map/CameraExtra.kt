package ru.alneria.sdk.map

import ru.alneria.sdk.Channel

/**
 * A stateful channel that calls [valueGetter] on every [Camera] change caused by [byReason].
 * [valueGetter] is called once upon connection.
 */
fun <T> Camera.statefulChanges(byReason: CameraChangeReason, valueGetter: () -> T): Channel<T> =
    CameraChangeStatefulChannel(this, byReason, valueGetter)
