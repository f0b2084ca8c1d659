/*
 * Suspends until the view's next animation frame and removes the posted callback if the coroutine
 * is cancelled first.
 */
@file:JvmName("BetterRoutePromptControlKt")

package ru.alneria.sdk.navigation

import android.view.View

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

internal suspend fun awaitAnimationFrame(view: View) = suspendCancellableCoroutine<Unit> { continuation ->
    val callback = Runnable { continuation.resume(Unit) }
    view.postOnAnimation(callback)
    continuation.invokeOnCancellation {
        view.removeCallbacks(callback)
    }
}
