package app.effects

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.b_2
import androidx.lifecycle.d_2
import androidx.lifecycle.o_2
import androidx.lifecycle.v
import app.startup.StartAction

/**
 * One observer type with four behaviours chosen by kind. f0 and f1 must hold the types that kind
 * casts them to.
 */
internal class LifecycleObserverAdapter : LifecycleEventObserver {

    val kind: Int

    /** Event, default observer, lifecycle or wrapped observer, depending on [kind]. */
    val f0: Any?

    /** Permission state, delegate observer, start action or cached callbacks, depending on [kind]. */
    val f1: Any?

    constructor(kind: Int, f0: Any?, f1: Any?) {
        this.kind = kind
        this.f0 = f0
        this.f1 = f1
    }

    // kind=1: wraps a DefaultLifecycleObserver with an optional delegate
    internal constructor(defaultLifecycleObserver: DefaultLifecycleObserver, delegate: LifecycleEventObserver?) :
        this(1, defaultLifecycleObserver, delegate)

    // kind=3: wraps an observer together with the callbacks cached for its class
    internal constructor(wrapped: v) : this(
        kind = 3,
        f0 = wrapped,
        f1 = d_2.c.a[wrapped.javaClass] as b_2? ?: d_2.c.a(wrapped.javaClass, null)
    )

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                // kind=0: on the watched event, refresh the permission state unless it is already granted
                if (event == f0 as Lifecycle.Event) {
                    val state = f1 as LocationPermissionState
                    // Once granted, later events leave the state untouched. Only a non-granted
                    // state is recomputed.
                    if (state.status != PermissionGranted) {
                        val newState = state.computePermissionState()
                        // Assigning the Compose state makes any composable that reads it recompose
                        // with the new value.
                        state.permissionState.value = newState
                    }
                }
            }
            1 -> {
                // kind=1: forward the event to the matching DefaultLifecycleObserver method, then to the delegate
                val observer = f0 as DefaultLifecycleObserver
                // Relies on the declaration order of Lifecycle.Event, ON_CREATE through ON_ANY.
                // ON_ANY is never expected here and throws.
                when (event.ordinal) {
                    0 -> observer.onCreate(source)
                    1 -> observer.onStart(source)
                    2 -> observer.onResume(source)
                    3 -> observer.onPause(source)
                    4 -> observer.onStop(source)
                    5 -> observer.onDestroy(source)
                    6 -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                (f1 as LifecycleEventObserver?)?.onStateChanged(source, event)
            }
            2 -> {
                // kind=2: on the first start, stop observing and run the start action
                if (event == Lifecycle.Event.ON_START) {
                    (f0 as o_2).c(this)
                    (f1 as StartAction).run()
                }
            }
            else -> {
                // kind=3: run the cached handlers for this event and for ON_ANY
                val state = (f1 as b_2).a
                val wrapped = f0 as v
                // Handlers registered for this exact event run before those for ON_ANY. A missing
                // entry is passed as null.
                b_2.a(state[event] as List<*>?, source, event, wrapped)
                b_2.a(state[Lifecycle.Event.ON_ANY] as List<*>?, source, event, wrapped)
            }
        }
    }
}
