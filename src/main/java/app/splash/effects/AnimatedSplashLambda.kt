/*
 * Holds a private composable lambda, for AnimatedVisibility content, that renders LaunchReplica.
 */
package app.splash.effects

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

private val AnimatedSplashLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    LaunchReplica()
}
