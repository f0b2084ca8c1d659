/*
 * Lists thematic routes as cards in a full-size lazy column placed inside the given padding. Each
 * card reports clicks through onRouteClick with its own route.
 */
package app.ui.routes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import app.media.layout.AppSpacing
import com.renmefen.app.data.models.ThematicRoute

class ThematicRoutesListContent(
    val routes: List<ThematicRoute>,
    val onRouteClick: (ThematicRoute) -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The caller's padding is applied first and the horizontal content spacing is added inside
        // it, so the two insets stack.
        val modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = AppSpacing.contentSpacing())

        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(vertical = AppSpacing.contentSpacing()),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(AppSpacing.contentSpacing()),
        ) {
            // An empty routes list yields an empty column.
            items(routes) { route -> RouteCard(route) { onRouteClick(route) } }
        }
    }
}
