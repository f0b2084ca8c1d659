/*
 * Connects a CompassControlModel built from the map to the compass UI. At construction it seeds a
 * state flow with the channel's current bearing. It then subscribes to the channel so each new
 * value is written into that flow, and it registers both the model and the subscription for
 * release. onCleared releases them in reverse order and empties the list; onClicked passes clicks
 * to the model.
 */
package ru.alneria.sdk.compose.map.controls.modern.compass

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.alneria.sdk.map.CompassControlModel
import ru.alneria.sdk.map.Map

class DefaultCompassViewModel(
    map: Map
): CompassViewModel {

    private val model = CompassControlModel(map)
    private val closeables: MutableList<AutoCloseable> = ArrayList()

    /**
     * Seeded from the channel's current value, so collectors have a bearing before the first
     * callback arrives.
     */
    private val _bearing = MutableStateFlow(
        model.bearingChannel.value.value
    )
    override fun getBearing(): StateFlow<Double> = _bearing.asStateFlow()

    init {
        closeables.add(model)
        // The handle returned by connect is kept so that onCleared can end the subscription.
        closeables.add(
            model.bearingChannel.connect {
                _bearing.value = it.value
            }
        )
    }

    // Releases every resource registered by this view model.
    override fun onCleared() {
        // Reversed order closes the subscription before the model it listens to.
        for (closeable in closeables.asReversed()) {
            when (closeable) {
                is AutoCloseable -> closeable.close()
                is ExecutorService -> if (closeable !== ForkJoinPool.commonPool()) {
                    var terminated = closeable.isTerminated
                    if (!terminated) {
                        closeable.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = closeable.awaitTermination(1, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    closeable.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) Thread.currentThread().interrupt()
                    }
                }

                is TypedArray -> closeable.recycle()
                is MediaMetadataRetriever -> closeable.release()
                is MediaDrm -> closeable.release()
                else -> throw IllegalArgumentException()
            }
        }
        // Emptying the list means a second call finds nothing to release.
        closeables.clear()
    }

    /**
     * The click is handled entirely by the model; this class adds nothing to it.
     */
    override fun onClicked() {
        model.onClicked()
    }
}
