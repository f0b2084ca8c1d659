package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

// kind only tells the call sites apart; every kind returns the same transition
class EnterTransitionProvider(
    private val transition: EnterTransition,
    private val kind: Int
) : (
    AnimatedContentTransitionScope<NavBackStackEntry>
) -> EnterTransition {

    /**
     * The scope is ignored, so the same transition runs whatever the initial and target entries
     * are.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition = transition
}
