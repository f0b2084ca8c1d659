/*
 * Draws a fixed notice card saying a section is not yet available, with a decorative glyph, a bold
 * title, a muted explanation and one full-width button. It keeps no state and never hides itself:
 * the caller decides when to show it and gets the single onClick when the button is pressed.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.ui.AppFonts
import app.ui.AppShapes
import app.util.AppUtils

@Composable
fun InDevelopmentDialogSurface(
    onClick: () -> Unit
) {
    // The card takes its parent's width minus a small outer margin, while the Column inside adds
    // the larger medium padding, so the texts stay well clear of the rounded edges.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppSpacing.spacingSmall),
        shape = RoundedCornerShape(AppShapes.cardCornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppColors.white),
        elevation = CardDefaults.cardElevation(defaultElevation = AppSpacing.cardElevation)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.spacingMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The escaped character is drawn at the largest text size as a decorative header, and
            // its bottom padding separates it from the title.
            Text(
                text = "\uD83D\uDEA7",
                fontSize = AppUtils.displayTextSize,
                fontFamily = AppFonts.regular,
                modifier = Modifier.padding(bottom = AppSpacing.spacingSmall)
            )
            // Title and body are hard-coded rather than passed in, so every use of this surface
            // shows the same wording. Both are centred so that wrapped lines stay balanced.
            Text(
                text = "Раздел в разработке",
                fontSize = AppUtils.titleTextSize,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.regular,
                color = AppColors.outline,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = AppSpacing.spacingLarge)
            )
            Text(
                text = "Этот раздел будет доступен в будущих версиях приложения",
                fontSize = AppUtils.bodyTextSize,
                fontFamily = AppFonts.regular,
                color = AppColors.disabled,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = AppSpacing.spacingMedium)
            )

            // A corner radius of half the button height makes the ends fully round; for example, a
            // 48.dp height gives a 24.dp radius. The content comes from
            // InDevelopmentDialogButtonLambda instead of an inline lambda, and onClick is passed
            // through unchanged.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppSpacing.buttonHeight),
                shape = RoundedCornerShape(AppSpacing.buttonHeight / 2),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.primary
                ),
                content = InDevelopmentDialogButtonLambda
            )

        }

    }
}
