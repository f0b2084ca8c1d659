/*
 * Renders one bottom-bar entry as an icon button whose SVG icon and tint switch on selected; the
 * button only forwards onClick and leaves the selection state to its caller.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.navigation.BottomNavItem
import com.renmefen.app.AppColors
import app.ui.Dimens

@Composable
fun NavigationButton(
    item: BottomNavItem,
    selected: Boolean,
    onClick: () -> Unit
) {
    IconButton(onClick = onClick) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When selected, the button uses iconActive tinted primary, otherwise iconInactive
            // tinted error; item.title doubles as the icon's content description for
            // accessibility.
            val icon = if (selected) item.iconActive else item.iconInactive
            val color = if (selected) AppColors.primary else AppColors.error
            SvgIcon(
                url = icon,
                contentDescription = item.title,
                modifier = Modifier.size(Dimens.iconSize),
                tint = color
            )
        }
    }
}
