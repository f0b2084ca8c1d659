package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

// kind only tells the call sites apart; every kind returns the same transition
class ExitTransitionProvider(
    private val transition: ExitTransition,
    private val kind: Int
) : (
    AnimatedContentTransitionScope<NavBackStackEntry>
) -> ExitTransition {

    /**
     * The scope is ignored, so the same transition runs whatever the initial and target entries
     * are.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition = transition
}
