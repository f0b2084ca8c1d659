/*
 * Draws a compact label inside a RowScope: a two-line text next to an arrow icon, both tinted with
 * AppColors.outline. The object holds no state, and each call composes its own inner Row with 4 dp
 * gaps and the items centred vertically.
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
import androidx.compose.ui.unit.dp
import app.ui.Dimens
import com.renmefen.app.AppColors
import app.ui.components.SvgIcon

internal object AnimalMapInfoCardButtonLabelLambda {

    @Composable
    operator fun RowScope.invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // maxLines = 2 fits the line break embedded in the text. Setting the line height to
            // the font size removes extra leading between the two lines.
            Text(
                text = "\u041A\u0430\u0440\u0442\u043E\u0447\u043A\u0430\n\u0436\u0438\u0432\u043E\u0442\u043D\u043E\u0433\u043E",
                style = MaterialTheme.typography.labelSmall,
                color = AppColors.outline,
                lineHeight = MaterialTheme.typography.labelSmall.fontSize,
                maxLines = 2,
            )
            // The icon is loaded from an asset URL and sized by Dimens.iconSize. Its content
            // description has the same escaped text as the label, with a space in place of the
            // line break.
            SvgIcon(
                "file:///android_asset/svg/arrowcirclright.svg",
                contentDescription = "\u041A\u0430\u0440\u0442\u043E\u0447\u043A\u0430 \u0436\u0438\u0432\u043E\u0442\u043D\u043E\u0433\u043E",
                modifier = Modifier.size(Dimens.iconSize),
                tint = AppColors.outline,
            )
        }
    }
}
