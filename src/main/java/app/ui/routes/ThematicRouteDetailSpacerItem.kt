package app.ui.routes

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.media.layout.AppSpacing

/**
 * Fixed gap item for the route detail list, with height twice baseSpacing: a baseSpacing of 8.dp
 * gives 16.dp.
 */
object ThematicRouteDetailSpacerItem : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(AppSpacing.baseSpacing(currentComposer) * 2))
    }
}
