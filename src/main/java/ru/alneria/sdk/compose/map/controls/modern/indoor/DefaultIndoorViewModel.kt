/*
 * Exposes an IndoorControlModel built for the given map as a StateFlow of IndoorState for Compose.
 * The constructor first pushes the marked levels into the model, then connects to the model's
 * level-name and active-level channels. Each value from those channels replaces the state with a
 * copy that carries the new value. Level selection and marked-level queries go straight to the
 * model, converting between Int and Long indices. onCleared closes the stored connections before
 * the model itself.
 */
package ru.alneria.sdk.compose.map.controls.modern.indoor

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.compose.internal.setupBssEventsSourceFromSdkViaReflection
import ru.alneria.sdk.map.IndoorControlModel
import ru.alneria.sdk.map.Map

class DefaultIndoorViewModel(
    map: Map,
    private var markedLevels: Set<LevelId> = setOf(),
) : IndoorViewModel {
    /**
     * The model is created inside the same use wrapper as every later model access, and is closed
     * in onCleared.
     */
    private val model = setupBssEventsSourceFromSdkViaReflection().use {
        IndoorControlModel(
            map
        )
    }
    /**
     * Holds the handle returned by each connect call so that onCleared can close the channel
     * subscriptions.
     */
    private val closeables = arrayListOf<AutoCloseable>()

    private val _indoorState: MutableStateFlow<IndoorState> =
        MutableStateFlow(
            IndoorState()
        )
    override fun getIndoorState(): StateFlow<IndoorState> = _indoorState.asStateFlow()

    init {
        // Marked levels reach the model before either channel is connected.
        setupBssEventsSourceFromSdkViaReflection().use { model.markedLevels = markedLevels }
        closeables.add(
            setupBssEventsSourceFromSdkViaReflection().use { model.levelNamesChannel }
                .connect {
                    // copy keeps the current active index and replaces only the names, so the two
                    // channels can update in either order.
                    _indoorState.value = _indoorState.value.copy(
                        levelNames = it
                    )
                }
        )
        closeables.add(
            setupBssEventsSourceFromSdkViaReflection().use { model.activeLevelIndexChannel }
                .connect {
                    // The channel gives a nullable Long: null stays null, and 2L becomes 2.
                    _indoorState.value = _indoorState.value.copy(
                        activeLevelIndex = it?.toInt()
                    )
                }
        )
    }

    override fun selectLevel(index: Int?) = setupBssEventsSourceFromSdkViaReflection().use {
        // Index 3 is sent as 3L, and null stays null. The state flow changes only when
        // activeLevelIndexChannel reports back, not directly here.
        model.activeLevelIndex = index?.toLong()
    }

    private fun setMarkedLevels(markedLevels: Set<LevelId>) {
        if (this.markedLevels == markedLevels) return
        this.markedLevels = markedLevels
        setupBssEventsSourceFromSdkViaReflection().use { model.markedLevels = markedLevels }
    }

    /**
     * The Int index is widened to Long, and the answer comes from the model, not from the
     * markedLevels field.
     */
    override fun isLevelMarked(index: Int): Boolean = setupBssEventsSourceFromSdkViaReflection().use { model.isLevelMarked(index.toLong()) }

    override fun onCleared() {
        closeables.forEach {
            when (it) {
                is AutoCloseable -> it.close()
                is ExecutorService -> {
                    // The common pool is shared and must not be shut down
                    if (it !== ForkJoinPool.commonPool()) {
                        var terminated = it.isTerminated
                        if (!terminated) {
                            it.shutdown()
                            var interrupted = false
                            while (!terminated) {
                                try {
                                    terminated = it.awaitTermination(1L, TimeUnit.DAYS)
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
                is TypedArray -> it.recycle()
                is MediaMetadataRetriever -> it.release()
                is MediaDrm -> it.release()
                else -> throw IllegalArgumentException()
            }
        }
        // Clearing drops the closed handles, so a second onCleared call does not close them again.
        closeables.clear()
        // The model is closed last, after every subscription to its channels.
        model.close()
    }
}
