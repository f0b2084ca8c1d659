/*
 * Draws a white bottom bar with rounded top corners and a shadow, and stacks caller-supplied
 * content above a row of navigation buttons. Each BottomNavItem becomes either a weighted round
 * center button or a plain NavigationButton, and its selected state comes from comparing its
 * screen with currentRoute. Clicks are not handled here: every button passes its own item to
 * onItemClick, so the caller chooses where to navigate and passes the new route back in on the
 * next recomposition.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.navigation.BottomNavItem
import app.navigation.ModelItem
import androidx.compose.ui.unit.dp
import app.ui.AppShapes
import app.ui.Dimens
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

/**
 * Items marked isCenter render as the round center button and all others as regular
 * buttons. An item is selected when its screen equals currentRoute.
 */
@Composable
fun BottomNavigationBar(
    items: List<BottomNavItem>,
    currentRoute: ModelItem?,
    onItemClick: (BottomNavItem) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The shadow and the Surface use the same top-rounded shape so the shadow outline follows the
    // visible corners, and clip is false because the Surface shape already clips its own content.
    // For example, if cornerRadius() gave 16.dp the top corners would be 28.dp, and a small
    // padding of 8.dp would give a 12.dp elevation.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = AppDimensions.Padding.small * 1.5f,
                shape = RoundedCornerShape(topStart = AppShapes.cornerRadius() * 1.75f, topEnd = AppShapes.cornerRadius() * 1.75f),
                clip = false
            ),
        shape = RoundedCornerShape(topStart = AppShapes.cornerRadius() * 1.75f, topEnd = AppShapes.cornerRadius() * 1.75f),
        color = AppColors.white
    ) {
        Column {
            // content() comes first in the Column, so whatever the caller passes sits above the
            // buttons inside the same white rounded surface; an empty lambda leaves only the
            // button row.
            content()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppDimensions.Padding.small),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Items are drawn in list order, and a null currentRoute selects no item unless an
                // item's screen is also null.
                items.forEach { item ->
                    val isSelected = item.screen == currentRoute

                    // Only the center item gets weight(1f), so the Row measures the other buttons
                    // first and gives the leftover width to it. Each onClick lambda captures its
                    // own item, so a tap reports the item it was drawn for.
                    if (item.isCenter) {
                        // Центральная кнопка
                        CenterNavigationButton(
                            item = item,
                            selected = isSelected,
                            onClick = { onItemClick(item) },
                            modifier = Modifier.weight(1f)
                        )
                    } else {
                        // Обычная кнопка навигации
                        NavigationButton(
                            item = item,
                            selected = isSelected,
                            onClick = { onItemClick(item) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Sizes the circle as Dimens.screenHeight() times 0.875 in dp, so a value of 80 gives 70.dp. The
 * shadow modifier comes before background, so the shadow is drawn beneath the filled primary
 * circle.
 */
@Composable
fun CenterNavigationButton(
    item: BottomNavItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Круглая кнопка в центре
    Box(
        modifier = modifier
            .size(Dimens.screenHeight().dp * 0.875f)
            .shadow(AppDimensions.Padding.small, CircleShape)
            .background(AppColors.primary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The IconButton fills the whole circle, so the entire round area is tappable, while the
        // icon is drawn at half that size in white against the primary background.
        IconButton(
            onClick = onClick,
            modifier = Modifier.fillMaxSize()
        ) {
            // Используем SVG иконку
            SvgIcon(
                url = item.iconActive,
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize(0.5f),
                tint = AppColors.white
            )
        }
    }
}
