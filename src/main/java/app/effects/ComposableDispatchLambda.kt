/*
 * Re-runs one of two composables when Compose restarts a recomposition scope. Kind 0 calls
 * PermissionDialogComposable with the captured permission state and lifecycle event. Any other
 * kind calls logBatch on the captured snapshot list with the captured collection.
 */
package app.effects

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.Lifecycle
import app.analytics.TrackedElement
import app.analytics.logBatch
import app.permissions.PermissionDialogComposable

/**
 * Recomposition restart lambda shared by two composables; [kind] selects which one is called again.
 */
internal class ComposableDispatchLambda(
    private val captured0: Any?,
    private val captured1: Any?,
    private val packedFlags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Both branches pass updateChangedFlags the flags captured at creation with the lowest
            // bit set, not the changed argument.
            0 -> PermissionDialogComposable(
                captured0 as LocationPermissionState,
                captured1 as Lifecycle.Event,
                composer, updateChangedFlags(packedFlags or 1)
            )
            else -> (captured0 as SnapshotStateList<TrackedElement>).logBatch(
                captured1 as Collection<TrackedElement>,
                composer, updateChangedFlags(packedFlags or 1)
            )
        }
    }
}
