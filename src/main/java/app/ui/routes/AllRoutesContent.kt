/*
 * Shows the thematic routes screen: a back button and title above a scrolling list of route cards
 * that ends in a fixed gap. AllRoutesScreen narrows its untyped list to ThematicRoute and places
 * AllRoutesContent inside ScreenScaffold, sharing onBackClick between the scaffold and the header
 * button.
 */
package app.ui.routes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.renmefen.app.data.models.ThematicRoute
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.ui.Dimens
import components.ScreenScaffold

/**
 * Implements a composable function type, so an instance can be called as content wherever a
 * composable lambda is expected.
 */
class AllRoutesContent(
    val routes: List<ThematicRoute>,
    val onRouteClick: (ThematicRoute) -> Unit,
    val onBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            Modifier.fillMaxSize().padding(AppSpacing.screenPadding),
            Arrangement.Top,
            Alignment.Start,
        ) {
            Row(
                Modifier.fillMaxWidth().padding(vertical = AppSpacing.screenPadding),
                Arrangement.SpaceBetween,
                Alignment.CenterVertically,
            ) {
                IconButton(onBack, Modifier.size(Dimens.iconButtonSize)) {
                    AllRoutesLambdas.backIcon.invoke(currentComposer, 0)
                }
                // The weight makes the title fill the width left beside the button, and End
                // alignment keeps it at the right edge.
                Text(
                    "Тематические маршруты",
                    Modifier.weight(1f).padding(end = AppSpacing.screenPadding),
                    color = AppColors.outline,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.headlineMedium,
                )
            }
            // listSpacing puts one screenPadding between consecutive rows; the last row is a gap.
            LazyColumn(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.screenPadding),
            ) {
                // Each card's click lambda captures its own route, so a tap reports that route;
                // with an empty list only the trailing gap is drawn.
                items(routes) { route -> RouteCard(route) { onRouteClick(route) } }
                // Because of spacedBy, one screenPadding also sits above this gap.
                item { AllRoutesSpacerItem.invoke(this) }
            }
        }
    }
}

// Moved here from the merged app.util.AppUtils: the screen whose content lambda AllRoutesContent is
// (both compiled from AllRoutesScreen.kt).
@Composable
fun AllRoutesScreen(
    routes: List<*>,
    onBackClick: () -> Unit,
    onRouteClick: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") onAction: () -> Unit
) {
    ScreenScaffold(onBackClick) {
        // Entries that are not ThematicRoute are dropped, so they never get a card; the trailing
        // call draws the content at once inside the scaffold.
        AllRoutesContent(routes.filterIsInstance<ThematicRoute>(), { onRouteClick(it) }, onBackClick)()
    }
}
