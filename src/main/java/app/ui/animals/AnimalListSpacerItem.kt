/*
 * Provides a lazy list item that draws an empty Spacer padded vertically by the standard app
 * spacing, which leaves a gap between entries.
 */
package app.ui.animals

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media.layout.AppSpacing

class AnimalListSpacerItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(
            Modifier.padding(vertical = AppSpacing.standard())
        )
    }
}
