/*
 * Supplies a lazy-list item lambda that draws an empty vertical spacer twice AppSpacing.extraSmall
 * tall, with no other content.
 */
package app.ui.animals

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media.layout.AppSpacing

val AnimalListSpacerItem2: (@Composable LazyItemScope.() -> Unit) = {
    Spacer(Modifier.height(AppSpacing.extraSmall * 2))
}
