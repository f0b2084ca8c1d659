package app.device

import app.food.FoodState
import kotlinx.coroutines.CoroutineScope

/**
 * Calls [FoodState.load] and ignores any failure.
 */
suspend fun CoroutineScope.safeSuspend() {
    // runCatching also catches CancellationException, so cancellation is swallowed here too.
    runCatching { FoodState.load() }
}
