package app.ui.routes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.renmefen.app.data.models.ThematicRoute
import kotlin.Unit
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.ui.Dimens
import androidx.compose.runtime.Composable
import components.ScreenScaffold

/**
 * Screen body with a header row (back button and title) above a lazy list of routes. routes and
 * onRouteClick feed the list, and onBack feeds the button.
 */
class AllRoutesContent(
    val routes: List<ThematicRoute>,
    val onRouteClick: (ThematicRoute) -> Unit,
    val onBack: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int): Unit {
        // Skips only when bits 0x3 equal 2 (bit 1 set, bit 0 clear) and the composer allows
        // skipping.
        if (changedFlags and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            Unit
        } else {
            if (isTraceInProgress()) traceEventStart(-528362577, changedFlags, -1, "com.renmefen.app.ui.screens.routes.AllRoutesScreen.<anonymous> (AllRoutesScreen.kt:33)")
            Column(
                Modifier.fillMaxSize().padding(AppSpacing.screenPadding(composer)),
                Arrangement.Top,
                Alignment.Start,
                composer,
                0,
            ) {
                Row(
                    Modifier.fillMaxWidth().padding(vertical = AppSpacing.screenPadding(composer)),
                    Arrangement.SpaceBetween,
                    Alignment.CenterVertically,
                    composer,
                    54,
                ) {
                    IconButton(
                        onBack,
                        Modifier.size(Dimens.iconButtonSize(composer)),
                        false,
                        null,
                        null,
                        AllRoutesComposableSingletons.lambda1,
                        composer,
                        196608,
                        28,
                    )
                    // weight(1f) gives the title the width left after the button. End alignment
                    // puts it at the right, with screenPadding kept before the row's end.
                    Text(
                        "Тематические маршруты",
                        Modifier.weight(1f).padding(end = AppSpacing.screenPadding(composer)),
                        AppColors.outline,
                        0L,
                        null,
                        FontWeight.Black,
                        null,
                        0L,
                        null,
                        TextAlign.End,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        MaterialTheme.typography.headlineMedium,
                        composer,
                        196998,
                        0,
                        64984,
                    )
                }
                val listSpacing = Arrangement.spacedBy(AppSpacing.screenPadding(composer))
                composer.startReplaceGroup(-1011820452)
                // The list content captures routes and onRouteClick. routes is compared by
                // reference, so a list mutated in place in the same instance does not rebuild it.
                // Both checks always run through `or`, which keeps the slot order fixed.
                val changedByParam0 = composer.changedInstance(routes)
                val changedByParam1 = composer.changed(onRouteClick)
                var listContent = composer.rememberedValue()
                if (changedByParam0 or changedByParam1 || listContent == Composer.Empty) {
                    listContent = RouteListContent(0, onRouteClick, routes)
                    composer.updateRememberedValue(listContent)
                }
                composer.endReplaceGroup()
                // listSpacing puts one screenPadding between consecutive rows.
                LazyColumn(
                    Modifier.fillMaxSize(),
                    null,
                    null,
                    false,
                    listSpacing,
                    null,
                    null,
                    false,
                    listContent as LazyListScope.() -> Unit,
                    composer,
                    6,
                    238,
                )
            }
            if (isTraceInProgress()) traceEventEnd()
            Unit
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
        AllRoutesContent(routes, onRouteClick, onBackClick)
    }
}
