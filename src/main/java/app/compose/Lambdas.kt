@file:JvmName("Lambdas")

package app.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The frame MainActivity draws its screen in (MainActivityContent): the Material theme around
 * the content.
 */
@Composable
fun ComposableContent(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
