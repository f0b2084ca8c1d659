/*
 * Lays out the body of a map point's info card inside a caller's Column, with the point's icon on
 * a fixed-width strip at the left and a text-and-actions column filling the rest. Everything it
 * shows comes in through parameters, and taps are reported only through the callbacks. The
 * routeMode flag switches the card between two layouts. In route mode it shows a "Route to:"
 * label, the point name and a single cancel button. Otherwise it shows name and category, a close
 * icon, and up to two route buttons controlled by showContinueRoute and showRebuildRoute.
 */
package app.map.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DirectionsWalk
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.renmefen.app.ui.screens.map.models.MapPoint

import com.renmefen.app.AppColors
import app.media.layout.AppSpacing
import app.ui.AppShapes
import app.ui.Dimens

/**
 * The ColumnScope receiver means this can only be called inside a Column. The weight modifiers
 * used below resolve against the Rows they sit in, not that receiver.
 */
@Composable
fun ColumnScope.MapInfoCardContent(
    mapPoint: MapPoint,
    routeMode: Boolean,
    onRouteClick: () -> Unit,
    onBackClick: () -> Unit,
    pointMeta: String,
    showContinueRoute: Boolean,
    showRebuildRoute: Boolean,
    onRebuildRouteClick: () -> Unit,
    canInteract: Boolean
)
{
    // The Row takes the full size the caller's card gives it. The image box and the right column
    // both use fillMaxHeight, so they share that height.
    Row (
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.Top
    )
    {
        // The corner radii are given in the order top-start, top-end, bottom-end, bottom-start.
        // The outer side gets the card radius and the side facing the text gets
        // Dimens.endCornerRadius.
        Box(
            modifier = Modifier
                .width(Dimens.imageWidth)
                .fillMaxHeight()
                .clip(RoundedCornerShape(AppShapes.cardCornerRadius, Dimens.endCornerRadius, Dimens.endCornerRadius, AppShapes.cardCornerRadius)),
            contentAlignment = Alignment.TopStart
        )
        {
            // ContentScale.Fit keeps the whole icon visible within the fixed width, leaving empty
            // space rather than cropping. The point name doubles as the accessibility description.
            Image(
                painter = painterResource(id = mapPoint.iconResId),
                contentDescription = mapPoint.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
        // weight(1f) gives this column whatever width the fixed image leaves. SpaceBetween pins
        // the header to the top and the button area to the bottom, however tall the card is.
        Column (
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(AppSpacing.standard),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        )
        {
            Row (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            )
            {
                // Because only this column is weighted, the Row measures the meta column on the
                // right first at its natural width. The titles then get the remaining space and
                // are cut to one line each.
                Column (
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                )
                {
                    // In route mode the first line becomes a fixed label and the point name moves
                    // down to the second line. Outside route mode the name sits above the
                    // category.
                    Text(
                        text = if (routeMode) "Маршрут до:" else mapPoint.name,
                        color = AppColors.outline,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall,
                        maxLines = 1
                    )
                    Text(
                        text = if (routeMode) mapPoint.name else mapPoint.category,
                        color = AppColors.disabled,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1
                    )
                }
                // This column has no weight, so its width comes from the wider of the close icon
                // and the pointMeta text. The title column must shrink to fit beside it.
                Column (
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.End
                )
                {
                    // The close icon exists only outside route mode. While a route is shown, the
                    // only way out in this card is the cancel button, which calls onRouteClick
                    // rather than onBackClick.
                    if (!routeMode)
                    {
                        IconButton(
                            onClick = onBackClick,
                            modifier = Modifier.size(Dimens.iconSize)
                        )
                        {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "Закрыть",
                                tint = AppColors.disabled,
                                modifier = Modifier.size(Dimens.iconSize)
                            )
                        }
                    }
                    // pointMeta is printed as given and has no maxLines, so a long value can wrap
                    // onto several lines in the narrow column.
                    Text(
                        text = pointMeta,
                        color = AppColors.disabled,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            if (routeMode)
            {
                // The cancel button and the continue button both call onRouteClick. The caller has
                // to tell the two taps apart using its own routeMode state.
                Button(
                    onClick = onRouteClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.buttonHeight),
                    shape = RoundedCornerShape(AppShapes.buttonCornerRadius),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.secondary
                    ),
                    contentPadding = PaddingValues(
                        horizontal = AppSpacing.standard,
                        vertical = 4.dp
                    )
                ) {
                    Text(
                        text = "Отмена",
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            else
            {
                // If showContinueRoute and showRebuildRoute are both false, this Row is empty and
                // the bottom of the card shows no actions.
                Row (
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.standard),
                    verticalAlignment = Alignment.CenterVertically
                )
                {
                    if (showContinueRoute) {
                        // weight(1f) lets the continue button take all the width the rebuild
                        // button leaves. When the continue button is alone, it fills the whole
                        // row.
                        Button(
                            onClick = onRouteClick,
                            modifier = Modifier
                                .weight(1f)
                                .height(Dimens.buttonHeight),
                            shape = RoundedCornerShape(AppShapes.buttonCornerRadius),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors.primary
                            ),
                            contentPadding = PaddingValues(
                                horizontal = AppSpacing.standard,
                                vertical = 4.dp
                            )
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // canInteract only switches this icon's tint between secondary and
                                // outline colours. The button's onClick and enabled state do not
                                // depend on it.
                                Icon(
                                    imageVector = Icons.Default.DirectionsWalk,
                                    contentDescription = null,
                                    tint = if (canInteract) AppColors.secondary else AppColors.outline,
                                    modifier = Modifier.size(Dimens.iconSize)
                                )
                                Text(
                                    text = "Продолжить маршрут",
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    }
                    if (showRebuildRoute) {
                        // When both buttons show, the continue button carries the weight, so this
                        // one wraps its content. When it is alone, it stretches to full width
                        // instead.
                        OutlinedButton(
                            onClick = onRebuildRouteClick,
                            modifier = Modifier
                                .then(if (showContinueRoute) Modifier else Modifier.fillMaxWidth())
                                .height(Dimens.buttonHeight),
                            shape = RoundedCornerShape(AppShapes.buttonCornerRadius),
                            colors = ButtonDefaults.outlinedButtonColors(
                                contentColor = AppColors.outline
                            ),
                            border = BorderStroke(
                                width = 1.dp,
                                color = AppColors.error.copy(alpha = 0.30f)
                            ),
                            contentPadding = PaddingValues(
                                horizontal = AppSpacing.standard,
                                vertical = 4.dp
                            )
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // The icon has a null description, so screen readers announce only
                                // the text label next to it.
                                Icon(
                                    imageVector = Icons.Default.Delete,
                                    contentDescription = null,
                                    tint = AppColors.outline,
                                    modifier = Modifier.size(Dimens.iconSize)
                                )
                                Text(
                                    text = "Сбросить маршрут",
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
