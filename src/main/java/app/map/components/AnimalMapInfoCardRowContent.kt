/*
 * Renders the inside of a route button as a horizontal row: a white map icon loaded from the app's
 * SVG assets, followed by a white label. The single rebuildRoute flag switches both the icon's
 * accessibility description and the visible label between "Перестроить" and "Маршрут". Being an
 * extension on RowScope, it can only be called from inside another Row's content lambda.
 */
package app.map.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppColors
import app.ui.components.SvgIcon
import app.ui.Dimens

/** Контент кнопки маршрута: иконка + текст. */
@Composable
fun androidx.compose.foundation.layout.RowScope.AnimalMapInfoCardRowContent(
    rebuildRoute: Boolean
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // The description uses the same text as the label, so a screen reader announces the words
        // that are shown on screen.
        val routeIconDescription = if (rebuildRoute) "Перестроить" else "Маршрут"
        SvgIcon(
            url = "file:///android_asset/svg/whitemap.svg",
            contentDescription = routeIconDescription,
            modifier = Modifier.size(Dimens.iconSize()),
            tint = AppColors.white
        )
        Text(
            text = if (rebuildRoute) "Перестроить" else "Маршрут",
            color = AppColors.white,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
