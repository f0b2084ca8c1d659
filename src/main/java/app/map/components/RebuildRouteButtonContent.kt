/*
 * Returns the content of a route button as a RowScope composable: a white map icon followed by a
 * white label, where rebuild set to true gives "Перестроить" and false gives "Маршрут".
 */
package app.map.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppColors
import app.ui.components.SvgIcon
import app.ui.sizes.AppSizes

/** Содержимое кнопки маршрута: иконка карты и подпись */
fun rebuildRouteButtonContent(rebuild: Boolean): @Composable RowScope.() -> Unit = {
    val useAsButton = rebuild
    val label = if (useAsButton) "Перестроить" else "Маршрут"
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is loaded from a bundled asset SVG and tinted white; its content description is
        // the same label, so accessibility text follows the rebuild flag.
        SvgIcon(
            url = "file:///android_asset/svg/whitemap.svg",
            contentDescription = label,
            modifier = Modifier.size(AppSizes.rebuildIconSize),
            tint = AppColors.white
        )
        // Shows the same label chosen above.
        Text(
            text = label,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.white
        )
    }
}
