/*
 * Wraps MapInfoCardContent in a full-width, fixed-height white card with rounded corners and an
 * elevation of 8 dp, and maps the caller's route flags onto that content's parameters. A null
 * point still draws the empty card shell with no content inside. The distance string is passed
 * through as the content's meta text, and onClose becomes its back action.
 */
package app.map.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.ui.screens.map.models.MapPoint
import app.ui.Dimens
import app.ui.AppShapes

/**
 * onSecondaryClick defaults to an empty lambda but may also be null; the safe call in the rebuild
 * handler turns a null into a no-op instead of a crash.
 */
@Composable
fun StaticMapInfoCard(
        point: MapPoint?,
        distance: String,
        onClose: () -> Unit,
        onRouteClick: () -> Unit,
        modifier: Modifier = Modifier,
        showRoute: Boolean,
        isSavedPoint: Boolean = false,
        showSecondaryAction: Boolean = false,
        isRouteBuilt: Boolean = false,
        onSecondaryClick: (() -> Unit)? = {}
) {
    // Padding comes after height in the chain, so it is taken out of the fixed height: the drawn
    // card is inset by the padding on every side rather than growing the total size.
    Card(
            modifier =
                    modifier
                            .fillMaxWidth()
                            .height(Dimens.cardHeight())
                            .padding(AppSpacing.cardPadding()),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(AppShapes.cardCornerRadius()),
            colors = CardDefaults.cardColors(containerColor = AppColors.white),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            border = null
    ) {
        // showRouteSection is true only when showRoute and isSavedPoint both hold; showRoute is
        // also passed unchanged.
        // routeMode is true only when showRoute and isSavedPoint both hold (the route goes to this
        // point); the route button follows isRouteBuilt, the secondary button showSecondaryAction.
        if (point != null) {
            // Both canInteract and showContinueRoute follow isRouteBuilt, so until a route is
            // built the content receives canInteract as false.
            MapInfoCardContent(
                    mapPoint = point,
                    routeMode = showRoute && isSavedPoint,
                    onRouteClick = onRouteClick,
                    onBackClick = onClose,
                    pointMeta = distance,
                    showContinueRoute = isRouteBuilt,
                    showRebuildRoute = showSecondaryAction,
                    onRebuildRouteClick = { onSecondaryClick?.invoke() },
                    canInteract = isRouteBuilt
            )
        }
    }
}
