/*
 * Two one-argument actions share this class. Kind 0 reacts to a tap on an audio source by starting
 * or stopping it. Kind 1 builds a camera PreviewView from a Context and binds the camera once the
 * provider future completes. Each constructor packs its values into the same slots, and position
 * is used by both kinds. invoke returns Unit for kind 0 and the new view for kind 1.
 */
package app.ui.animals

import android.content.Context
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.ui.scanner.CameraBinder
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors

class AudioSourceHandler private constructor(
    val kind: Int,
    val player: Any?,
    val isPlaying: MutableState<*>,
    val selectedSource: MutableState<*>,
    val sheetOrOwner: Any?,
    val position: MutableLongState,
    val durationOrCallback: Any?
) : (Any?) -> Any {

    constructor(
        player: Z0.r_2?,
        isPlaying: MutableState<Boolean>,
        selectedSource: MutableState<String?>,
        sheetVisible: MutableState<Boolean>,
        position: MutableLongState,
        durationState: MutableLongState
    ) : this(0, player, isPlaying, selectedSource, sheetVisible, position, durationState)

    /**
     * Kind 1 slots: the future sits in player, the lifecycle owner in sheetOrOwner and onScan in
     * durationOrCallback.
     */
    constructor(
        future: ListenableFuture<*>,
        lifecycleOwner: androidx.lifecycle.w_2,
        onScan: (String) -> Unit,
        isPlaying: MutableState<Boolean>,
        position: MutableLongState,
        selectedSource: MutableState<String?>
    ) : this(1, future, isPlaying, selectedSource, lifecycleOwner, position, onScan)

    override fun invoke(source: Any?): Any {
        when (kind) {
            0 -> {
                val player = this.player as Z0.r_2?
                val isPlaying = this.isPlaying as MutableState<Boolean>
                val selectedSource = this.selectedSource as MutableState<String?>
                val sheetVisible = this.sheetOrOwner as MutableState<Boolean>
                val durationState = this.durationOrCallback as MutableLongState

                val source = source as String
                // Tapping the source that is already playing stops it
                val inList = isPlaying.value && selectedSource.value == source
                if (inList) {
                    if (player != null) {
                        (player as Z0.G_2).W(false)
                    }
                    if (player != null) {
                        (player as S0.j_2).p(5, 0L)
                    }
                    // Stopping keeps selectedSource and the last duration; only the flag, the
                    // sheet and the position are reset.
                    isPlaying.value = false
                    setStateValue(sheetVisible, false)
                    position.longValue = 0L
                } else {
                    // Switching, for example tapping B while A plays, makes B current and zeroes
                    // position and duration so the old track's values are not shown. No call is
                    // made on the player here.
                    selectedSource.value = source
                    isPlaying.value = true
                    setStateValue(sheetVisible, false)
                    position.longValue = 0L
                    durationState.longValue = 0L
                }
                return Unit
            }
            else -> {
                val context = source as Context
                val pv = PreviewView(context)
                pv.setScaleType(PreviewView.ScaleType.FILL_CENTER)
                // Each call makes a new single-thread executor and hands it to CameraBinder.
                val exec = Executors.newSingleThreadExecutor()
                val future = player as ListenableFuture<*>
                val selectedSource = selectedSource as MutableState<String?>
                val lifecycleOwner = sheetOrOwner as androidx.lifecycle.w_2
                val onScan = durationOrCallback as (String) -> Unit
                val isPlaying = isPlaying as MutableState<Boolean>
                // The binder runs on the main thread once the camera provider future is done, or
                // right away if it already is.
                future.addListener(
                    CameraBinder(
                        future,
                        lifecycleOwner,
                        pv,
                        exec,
                        onScan,
                        isPlaying,
                        position,
                        selectedSource
                    ),
                    ContextCompat.getMainExecutor(context)
                )
                // The view is returned before the camera is bound.
                return pv
            }
        }
    }
}
