/*
 * Builds the DisposableEffect result bound to the navigator: variant 0 yields RouteDisposable kind
 * 0 and every other variant yields kind 1, and the scope argument is unused.
 */
package app.ui.routes

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * Фабрика для создания результата DisposableEffect, связанного с RouteNavigator.
 */
class NavigatorEffectFactory(
    private val navigator: RouteNavigator,
    private val variant: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return when (variant) {
            0 -> RouteDisposable(navigator, 0)
            else -> RouteDisposable(navigator, 1)
        }
    }
}
