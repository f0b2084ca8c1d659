/*
 * A 64 dp circle whose whole area is one IconButton. It shows the item's active or inactive SVG
 * depending on selected, and the caller places it through modifier.
 */
package navbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.navigation.BottomNavItem
import app.ui.components.SvgIcon
import com.renmefen.app.AppColors

/**
 * Круглая кнопка вкладки над нижней панелью (камера): белая иконка на круге основного цвета,
 * активная иконка - когда вкладка выбрана.
 */
@Composable
internal fun FloatingTabButton(
    item: BottomNavItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first. After it, size, shadow and background share
    // CircleShape, so the shadow and the fill are round and match the 64 dp size.
    Box(
        modifier = modifier
            .size(64.dp)
            .shadow(8.dp, CircleShape)
            .background(AppColors.primary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        IconButton(onClick = onClick, modifier = Modifier.fillMaxSize()) {
            // The icon takes half of the button's area in each direction and gets white as its
            // tint.
            SvgIcon(
                url = if (selected) item.iconActive else item.iconInactive,
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize(0.5f),
                tint = AppColors.white
            )
        }
    }
}
