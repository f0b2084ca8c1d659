/*
 * Re-runs either BackHandler or PredictiveBackHandler with a stored enabled flag and callback.
 * Index e picks the handler, and g holds the changed flags, which are passed with the lowest bit
 * set. The two private lambdas at the end wrap the handlers so they can be called this way.
 */
package d

import androidx.activity.BackEventCompat
import androidx.activity.compose.BackHandler
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Lambda

class d_2(
    @JvmField val f: Boolean,
    @JvmField val h: Function<*>,
    @JvmField val g: Int,
    @JvmField val e: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        // The first argument must be a Composer, or this cast throws. The second argument is not
        // used.
        val composer = o as Composer
        // The index selects which composable is restarted.
        return when (e) {
            // Index 0 needs h to be a no-argument callback. Any other index needs h to be a
            // suspend function that takes the flow of back events.
            0 -> {
                (backHandler as (Boolean, () -> Unit, Composer, Int) -> Unit).invoke(f, h as () -> Unit, composer, g or 1)
                Unit
            }
            else -> {
                (predictiveBackHandler as (Boolean, suspend (Flow<BackEventCompat>) -> Unit, Composer, Int) -> Unit)
                    .invoke(f, h as suspend (Flow<BackEventCompat>) -> Unit, composer, g or 1)
                Unit
            }
        }
    }
}

// BackHandler and PredictiveBackHandler as composable lambdas, run above in their compiled form
// (the arguments, then the composer and the changed flags).
private val backHandler: @Composable (Boolean, () -> Unit) -> Unit = { enabled, onBack -> BackHandler(enabled, onBack) }

/**
 * This takes the same enabled flag as backHandler, but its callback receives the flow of back
 * gesture events.
 */
private val predictiveBackHandler: @Composable (Boolean, suspend (Flow<BackEventCompat>) -> Unit) -> Unit =
    { enabled, onBack -> PredictiveBackHandler(enabled, onBack) }
