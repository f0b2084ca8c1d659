/*
 * Draws the container around a support text field that the caller passes in as innerTextField. It
 * sizes the box, paints a rounded background with a one-dp border that turns to the error colour
 * when isError is set, and shows a placeholder while the value is empty. The text field is placed
 * last in the same box, so it draws over the placeholder.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.ui.AppShapes
import com.renmefen.app.AppDimensions

// Decoration box of the support input field: framed background, placeholder while empty, then the text field.
internal class SupportInputFieldDecorator(
    private val singleLine: Boolean,
    private val minHeight: Float,
    private val maxHeight: Float,
    private val isError: Boolean,
    private val value: String,
    private val placeholder: String
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {

        // Only multi-line fields get a height range, with the Float values turned into dp, so 48f
        // and 120f give 48.dp to 120.dp. Single-line fields keep their natural height.
        val modifier0: androidx.compose.ui.Modifier = if (singleLine) {
            Modifier
        } else {
            Modifier.heightIn(min = minHeight.dp, max = maxHeight.dp)
        }

        // Background and border come before padding, so they cover the whole box and the padding
        // insets only the content.
        val modifier1: androidx.compose.ui.Modifier = Modifier
            .fillMaxWidth()
            .then(modifier0)
            .background(AppColors.inputBackground, RoundedCornerShape(AppShapes.cornerRadius()))
            .border(
                1.dp,
                if (isError) AppColors.error else AppColors.border,
                RoundedCornerShape(AppShapes.cornerRadius())
            )
            .padding(

                AppSpacing.horizontal(),
                AppSpacing.vertical()
            )
        // TopStart keeps the placeholder at the top left even when a multi-line box is taller than
        // one line.
        Box(
            modifier = modifier1,
            contentAlignment = Alignment.TopStart
        ) {

            // The placeholder appears only for an exactly empty value; a value of spaces hides it.
            if (value.isEmpty()) {
                Text(
                    text = placeholder,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.disabled.copy(alpha = 0.6f),
                    fontSize = AppDimensions.TextSize.body(),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // Drawn after the placeholder, so typed text and the cursor sit on top of it.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                innerTextField.invoke()
            }
        }
    }
}
