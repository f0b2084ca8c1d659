/*
 * Draws a full-width row with small padding, holding one back-arrow button that is centered
 * vertically and calls onBackClick when tapped.
 */
package app.ui.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.media.layout.AppSpacing
import app.ui.Dimens
import com.renmefen.app.AppColors

/** Верхняя строка экрана с кнопкой «Назад». */
@Composable
fun TopBar(onBackClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.small, vertical = AppSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The touch target is Dimens.iconButtonSize (40 dp) and the arrow inside is
        // Dimens.iconSize (24 dp), which leaves 8 dp around the arrow on each side.
        IconButton(onClick = onBackClick, modifier = Modifier.size(Dimens.iconButtonSize)) {
            // The auto-mirrored arrow points the other way in right-to-left layouts. Its
            // description is the same text as ButtonLabels.BACK.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Назад",
                modifier = Modifier.size(Dimens.iconSize),
                tint = AppColors.outline
            )
        }
    }
}
