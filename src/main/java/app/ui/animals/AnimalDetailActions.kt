/*
 * Bundles four click handlers into one function object: playing an animal's audio guide,
 * forwarding a permission result, resetting a PIN entry, and clearing a search field. Every
 * constructor stores its arguments in the same six untyped slots and sets kind, and invoke
 * switches on kind and casts the slots back. A slot's type therefore depends entirely on which
 * constructor filled it.
 */
package app.ui.animals

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import app.analytics.Analytics
import app.compose.util.ListState
import app.sync.RouteImageSync
import app.ui.scanner.onPermissionResult
import com.renmefen.app.data.models.Animal

class AnimalDetailActions private constructor(
    val kind: Int,
    val target: Any?,
    val state: MutableState<*>,
    val secondary: Any?,
    val extra: Any?,
    val onDone: Any?
) : () -> Unit {

    /**
     * Kind 0: inlineText goes in state, synced in secondary, ttsCallback in extra and onPlay in
     * onDone, which are the slots invoke reads them from.
     */
    constructor(
        animal: Animal,
        synced: RouteImageSync,
        ttsCallback: (String) -> Unit,
        onPlay: () -> Unit,
        inlineText: MutableState<String?>
    ) : this(0, animal, inlineText, synced, ttsCallback, onPlay)

    constructor(
        target: ListState,
        state: MutableState<Boolean>,
        secondary: MutableState<String?>,
        extra: MutableIntState,
        onDone: MutableState<String?>
    ) : this(1, target, state, secondary, extra, onDone)

    /**
     * The caller supplies kind. Kind 2 runs the PIN reset and needs a FocusRequester target, a
     * MutableIntState in extra and a non-null onDone. Any value other than 0, 1 or 2 runs the
     * search reset.
     */
    constructor(
        onDone: (() -> Unit)?,
        target: Any?,
        state: MutableState<*>,
        secondary: MutableState<*>,
        extra: MutableState<*>,
        kind: Int
    ) : this(kind, target, state, secondary, extra, onDone)

    override fun invoke() {
        when (kind) {
            0 -> {
                val animal = target as Animal
                val synced = secondary as RouteImageSync
                val inlineText = state as MutableState<String?>
                val ttsCallback = extra as (String) -> Unit
                val onPlay = onDone as () -> Unit
                val animalId = animal.id
                Analytics.logEvent("animal_detail", "tap_audio_guide", mapOf("animal_id" to animalId))
                // A null preference counts as off, so TTS is used only when the value is exactly
                // true.
                val useTts = synced.syncPrefs.value == true
                val fileUrl = animal.audioUrl
                // A placeholder address does not count as a real audio file
                val hasFileUrl = (!fileUrl.isNullOrBlank() && !l5.r_2.h0(fileUrl, "http://example.com", false))
                // With TTS on, non-blank inline text goes to ttsCallback and blank text falls back
                // to onPlay. With TTS off, a real file URL goes to ttsCallback, otherwise onPlay
                // runs. For example, with TTS off and an https URL, the callback gets the URL, not
                // the text.
                if (useTts && !inlineText.value.isNullOrBlank()) {
                    ttsCallback.invoke(inlineText.value!!)
                } else if (useTts) {
                    onPlay.invoke()
                } else {
                    if (hasFileUrl) {
                        ttsCallback.invoke(fileUrl!!)
                    } else {
                        onPlay.invoke()
                    }
                }
            }
            1 -> {
                val target = target as ListState
                val state = state as MutableState<Boolean>
                val extra = extra as MutableIntState
                val onDone = onDone as MutableState<String?>
                onPermissionResult(target, state, secondary as MutableState<String?>, extra, onDone, true)
            }
            2 -> {
                val focusRequester = target as FocusRequester
                val pinInput = state as MutableState<String>
                val errorMessage = secondary as MutableState<String>
                val failCount = extra as MutableIntState
                val onReset = onDone as () -> Unit
                // The inputs are cleared and the counter is set before onReset runs, so the
                // callback sees the reset values.
                pinInput.value = ""
                errorMessage.value = ""
                failCount.intValue = 120
                onReset.invoke()
                // Any exception from requesting focus is swallowed, and by then the state above
                // has already been reset.
                try { focusRequester.requestFocus() } catch (e: Exception) {}
            }
            else -> {
                val focusManager = target as FocusManager
                val query = state as MutableState<String>
                val expanded = secondary as MutableState<Boolean>
                val selection = extra as MutableState<Any?>
                val onDismiss = onDone as (() -> Unit)?
                query.value = ""
                expanded.value = false
                selection.value = null
                focusManager.clearFocus()
                onDismiss?.invoke()
            }
        }
    }
}
