/*
 * Supplies the inner content of a route button as a RowScope extension invoked on the object: a
 * white map icon and the white label "Маршрут", placed in a nested Row that centers them
 * vertically and spaces them by an adaptive gap.
 */
package app.ui.animalcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppDimensions
import app.ui.components.SvgIcon
import app.ui.Dimens

object CurrentAnimalCardButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // Four candidate gaps from 2 dp to 8 dp; AppDimensions.adaptiveDp picks the one used
        // between icon and label.
        val spacing = AppDimensions.adaptiveDp(
            2.dp,
            4.dp,
            6.dp,
            8.dp
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is loaded by file URL from the app's bundled assets and tinted white to
            // match the label, sized through Dimens.iconSize().
            SvgIcon(
                url = "file:///android_asset/svg/whitemap.svg",
                contentDescription = "Карта",
                modifier = Modifier.size(Dimens.iconSize()),
                tint = androidx.compose.ui.graphics.Color.White,
            )
            Text(
                text = "Маршрут",
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.Medium,
                color = Color.White
            )
        }
    }
}
