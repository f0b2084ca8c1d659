/*
 * Draws a full-width header row with a back-arrow button that calls onBackClick, with the title
 * pushed to the opposite end by SpaceBetween.
 */
package app.ui.animalcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions

/**
 * Заголовок маршрута с кнопкой назад
 */
@Composable
fun RouteHeader(title: String, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    // The same AppSpacing.medium padding is used on all four sides of the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.medium, vertical = AppSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // With contentDescription null, the icon has no spoken label of its own.
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.size(AppDimensions.backButton),
            content = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        )
        // The text has no maxLines limit, so a long title wraps. Its end padding adds to the row's
        // padding, which leaves twice AppSpacing.medium between the title and the right edge.
        Text(
            text = title,
            style = MaterialTheme.typography.headlineMedium,
            color = AppColors.outline,
            fontWeight = FontWeight.Black,
            modifier = Modifier
                .padding(end = AppSpacing.medium)
        )
    }
}
