/*
 * A single no-argument callback whose behaviour is chosen by kind, with owner, subject and
 * callback holding that kind's objects untyped and cast only when invoke runs. Kinds 1, 2 and 3
 * have secondary constructors that put their arguments into the right fields. Kinds 0, 4, 5 and
 * the fallback are built through the primary constructor. If a field holds the wrong type for its
 * kind, the cast throws ClassCastException at call time, not at construction. Every branch returns
 * Unit.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.media3.common.BasePlayer
import androidx.media3.exoplayer.ExoPlayer
import androidx.core.content.ContextCompat
import app.sync.AppealRepository
import app.ui.routes.RouteNavigator
import app.util.SafeUrls
import com.renmefen.app.data.remote.VersionResponse

@Suppress("UNCHECKED_CAST")
class ProfileAction2(
    val owner: Any?,
    val subject: Any?,
    val callback: Any?,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Kind 3: the Context goes to owner and the VersionResponse to subject.
     */
    constructor(context: Context, response: VersionResponse, callback: Function0<Any?>) :
        this(context, response, callback, 3)

    /**
     * Kind 2: the permission launcher is stored as subject, even though it is the third argument
     * here.
     */
    constructor(context: Context, callback: Function0<Any?>, permissionLauncher: ActivityResultLauncher<String>) :
        this(context, permissionLauncher, callback, 2)

    /**
     * Kind 1: the callback comes first in this signature but is stored third, with the navigator
     * as owner and the prompt state as subject.
     */
    constructor(callback: Function0<Any?>, navigator: RouteNavigator, promptState: MutableState<Boolean>) :
        this(navigator, promptState, callback, 1)

    override fun invoke(): Any? {
        // Each kind is a separate callback sharing this class.
        return when (kind) {
            0 -> {
                val context = owner as Context
                // Mode 0 is private mode. The session is cleared before the flag is set to false,
                // and apply writes the flag asynchronously, so it may not be on disk yet when the
                // callback runs.
                val sharedPreferences = context.getSharedPreferences("zoo_nsk_app_prefs", 0)
                (subject as AppealRepository).clearSession()
                val editor = sharedPreferences.edit()
                editor.putBoolean("is_authenticated", false)
                editor.apply()
                (callback as Function0<*>).invoke()
                Unit
            }

            1 -> {
                val navigator = owner as RouteNavigator
                val promptState = subject as MutableState<Boolean>
                // The back stack is cleared and the prompt is closed before the callback runs, so
                // the callback already sees the prompt as closed.
                navigator.clear()
                promptState.value = false
                (callback as Function0<*>).invoke()
                Unit
            }

            2 -> {
                // The callback runs at once only if fine location is already granted. Otherwise
                // this path only launches the permission request and does not call the callback.
                if (ContextCompat.checkSelfPermission(
                        owner as Context,
                        "android.permission.ACCESS_FINE_LOCATION",
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    (callback as Function0<*>).invoke()
                } else {
                    (subject as ActivityResultLauncher<String>).launch("android.permission.ACCESS_FINE_LOCATION")
                }
                Unit
            }

            3 -> {
                val downloadUrl = (subject as VersionResponse).downloadUrl
                // When parse returns null, no activity is started. The callback runs in both
                // cases.
                val uri: Uri? = SafeUrls.parse(downloadUrl, SafeUrls.allowed)
                if (uri != null) {
                    val intent = Intent("android.intent.action.VIEW", uri)
                    (owner as Context).startActivity(intent)
                }
                (callback as Function0<*>).invoke()
                Unit
            }

            4 -> {
                val player = owner as ExoPlayer
                val basePlayer = player as BasePlayer
                // Rewinds to position 0, resets the Boolean state to false and the long state to
                // 0, then resumes playback.
                basePlayer.seekTo(0L)
                (subject as MutableState<Boolean>).value = false
                (callback as MutableLongState).longValue = 0L
                player.playWhenReady = true
                (basePlayer as ExoPlayer).playWhenReady = true
                Unit
            }

            // Empties the text state, sets the second state to null, then drops focus.
            5 -> {
                (subject as MutableState<String>).value = ""
                (callback as MutableState<Any?>).value = null
                (owner as FocusManager).clearFocus()
                Unit
            }

            else -> {
                // For current "cats" and selected "cats", owner receives null. For current null
                // and selected "cats", it receives "cats".
                val current = subject as String?
                val selected = callback as String?
                // Selecting the current value again clears the selection.
                val result = if (current != selected) selected else null
                (owner as Function1<String?, Any?>).invoke(result)
                Unit
            }
        }
    }
}
