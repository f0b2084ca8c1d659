/*
 * Draws the container for the support message field, wrapping the caller's innerTextField in a
 * rounded, bordered box that always has a min and max height. A fixed placeholder shows while the
 * value is empty. The text field is layered over the placeholder, and an icon button is drawn last
 * in the bottom end corner; it calls onClick.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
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

// Decoration box of the support message field, with an icon button in the bottom end corner.
internal class SupportMessageFieldDecorator(
    private val minHeight: Float,
    private val maxHeight: Float,
    private val isError: Boolean,
    private val value: String,
    private val onClick: () -> Unit
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // Unlike the input decorator there is no single-line case, so the height range always
        // applies, with Float values turned into dp.
        val modifier: Modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = minHeight.dp, max = maxHeight.dp)
        // Background and border are applied before padding, so they fill the full box and only the
        // content is inset. The bottom inset uses its own spacing value, separate from the top.
        val modifier1: Modifier = modifier
            .background(AppColors.inputBackground, RoundedCornerShape(AppShapes.cornerRadius()))
            .border(
                1.dp,
                if (isError) AppColors.error else AppColors.border,
                RoundedCornerShape(AppShapes.cornerRadius())
            )
            .padding(
                start = AppSpacing.horizontal(),
                top = AppSpacing.vertical(),
                end = AppSpacing.horizontal(),
                bottom = AppSpacing.bottom()
            )

        Box(modifier = modifier1, contentAlignment = Alignment.TopStart) {

            // The placeholder shows only when the value is exactly empty; the text is a fixed
            // literal, not a parameter.
            if (value.isEmpty()) {
                Text(
                    text = "Ваш вопрос",
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.disabled.copy(alpha = 0.6f),
                    fontSize = AppDimensions.TextSize.body(),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // Drawn after the placeholder, so the text field's content covers it.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                innerTextField.invoke()
            }

            // Drawn last, so the button lies over the text field wherever they overlap. BottomEnd
            // places it within the padded content area.
            IconButton(
                onClick = onClick,
                modifier = Modifier.align(Alignment.BottomEnd),
                content = HeaderContent.iconButtonContent
            )
        }
    }
}
