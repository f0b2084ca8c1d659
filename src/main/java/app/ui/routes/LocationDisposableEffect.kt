/*
 * Binds a LocationTracker to a Compose MutableState as a DisposableEffect body. Each invoke builds
 * a StateUpdater over the state, registers it through addListener, and returns an onDispose result
 * that removes that listener from tracker.listeners. Cases 2 and 3 also copy the tracker's
 * lastLocation into the state right away, so the state has a value before the next update arrives.
 * A null tracker skips registration, seeding and removal, and the state is left untouched.
 */
package app.ui.routes

import android.location.Location
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.location.LocationTracker
import app.profile.StateUpdater

/**
 * caze picks the StateUpdater code, and any unknown value falls to else. Each invocation creates a
 * new listener, and disposal removes that same instance from the tracker.
 */
class LocationDisposableEffect(
    val tracker: LocationTracker?,
    val state: MutableState<Location?>,
    val caze: Int
): (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(
        disposableEffectScope: DisposableEffectScope
    ) : DisposableEffectResult {
        return when (caze) {
            0 -> {
                var c = StateUpdater(state,5)
                tracker?.run { addListener(c) }

                // The lambda captures c, so disposal removes exactly the instance registered above
                // rather than an equal-looking new one.
                disposableEffectScope.onDispose { tracker?.listeners?.remove(c) }
            }
            1 -> {
                var c = StateUpdater(state,7)
                tracker?.run { addListener(c) }

                disposableEffectScope.onDispose { tracker?.listeners?.remove(c) }
            }
            2 -> {
                var c = StateUpdater(state,9)
                tracker?.run {
                    addListener(c)
                    // Сразу подставляем последнее известное местоположение
                    lastLocation?.run {
                        // lastLocation is read only after addListener, and a null lastLocation
                        // leaves the state as it was.
                        state.value = this
                    }
                }
                disposableEffectScope.onDispose { tracker?.listeners?.remove(c) }
            }
            3 -> {
                var c = StateUpdater(state,12)

                tracker?.run {
                    addListener(c)
                    // Сразу подставляем последнее известное местоположение
                    lastLocation?.run { state.value = this }
                }
                disposableEffectScope.onDispose { tracker?.listeners?.remove(c) }
            }
            else -> {
                var listener = StateUpdater(state,25)
                tracker?.run { addListener(listener) }
                disposableEffectScope.onDispose { tracker?.listeners?.remove(listener) }
            }
        }
    }
}
