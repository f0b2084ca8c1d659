package app.coroutines.sync

import app.profile.DispatchLambda
import kotlinx.coroutines.sync.Mutex

/**
 * Creates the [DispatchLambda] for [mutex] and the given owner.
 */
class WaiterCreator(private val mutex: Mutex) : (Any?, Any?, Any?) -> DispatchLambda {
    override fun invoke(instance: Any?, owner: Any?, extra: Any?): DispatchLambda {
        // The instance and extra arguments are ignored; only owner is passed on.
        return DispatchLambda(16, this.mutex, owner)
    }
}
