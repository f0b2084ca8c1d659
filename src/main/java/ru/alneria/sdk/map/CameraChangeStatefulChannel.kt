/*
 * Streams a camera-derived value: the callback gets valueGetter's result once after connecting,
 * then on each change whose reasons include byReason.
 */
package ru.alneria.sdk.map

import java.util.concurrent.Executor
import ru.alneria.sdk.Channel

internal class CameraChangeStatefulChannel<T>(
    val camera: Camera,
    val byReason: CameraChangeReason,
    val valueGetter: () -> T
) : Channel<T> {
    override fun connect(
        executor: Executor,
        callback: (T) -> Unit
    ): AutoCloseable {
        // Subscription and first delivery are set up inside one camera transaction, which use
        // closes after this block.
        return camera.startTransaction().use {
            var closed = false

            val connection = camera.changed.connect(executor) { change ->
                if (byReason in change.changeReasons) {
                    callback(valueGetter())
                }
            }

            executor.execute {
                // deliver the current value only if not closed yet
                if (!closed) {
                    callback(valueGetter())
                }
            }

            AutoCloseable {
                // Setting the flag first skips the queued initial delivery if it has not run yet.
                closed = true
                connection.close()
            }
        }
    }
}
