/*
 * Renders a general information card: a bold centred title, a muted message, a confirm button in a
 * colour the caller chooses and, optionally, a text-style secondary button below it. All content
 * and actions arrive as parameters and the composable keeps no state, so the caller controls
 * visibility and reacts to onConfirm or onDismiss. Because onConfirm is last, callers can pass it
 * as a trailing lambda, and the two dismiss parameters default to null.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.ui.AppShapes

/**
 * buttonColor only tints the confirm button. Its label is always drawn in white, so the colour
 * passed in needs enough contrast with white for the label to stay readable.
 */
@Composable
fun InfoDialogSurface(
    title: String,
    message: String,
    confirmLabel: String,
    buttonColor: androidx.compose.ui.graphics.Color,
    dismissLabel: String? = null,
    onDismiss: (() -> Unit)? = null,
    onConfirm: () -> Unit
) {
    // The card's outer padding uses the large spacing and the Column's inner padding the small
    // one, so the card sits inset from the screen edges while its content stays close to the
    // border.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppSpacing.spacingLarge),
        shape = RoundedCornerShape(AppShapes.cardCornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppColors.white),
        elevation = CardDefaults.cardElevation(defaultElevation = AppSpacing.cardElevation)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.spacingSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = AppColors.outline,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )

            // A large gap separates the title from the message, but only a small one separates the
            // message from the confirm button.
            Spacer(modifier = Modifier.height(AppSpacing.spacingLarge))

            Text(
                text = message,
                color = AppColors.disabled,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

            Spacer(modifier = Modifier.height(AppSpacing.spacingSmall))
            Button(
                onClick = onConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppSpacing.buttonHeight),
                shape = RoundedCornerShape(AppShapes.buttonCornerRadius),
                colors = ButtonDefaults.buttonColors(containerColor = buttonColor)
            ) {
                Text(
                    text = confirmLabel,
                    color = AppColors.white,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            // The secondary button is shown only when both its label and its action are given
            if (dismissLabel != null){
                // When dismissLabel is set but onDismiss is null, nothing is emitted here, so the
                // card ends at the confirm button with no empty space reserved.
                onDismiss?.let {
                    TextButton(
                        onClick = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(AppSpacing.buttonHeight)
                    ) {
                        // dismissLabel can be used here as a non-null String because the enclosing
                        // null check smart-casts the parameter.
                        Text(
                            text = dismissLabel,
                            color = AppColors.primary,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }
            }

        }
    }

}
