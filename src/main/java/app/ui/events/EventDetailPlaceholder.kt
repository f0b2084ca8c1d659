/*
 * Draws a full-screen placeholder for the event detail view: a top row holding a single back
 * button and, beneath it, muted text supplied by the caller. Tapping the button only invokes the
 * caller's callback, so what "back" means is decided outside this composable.
 */
package app.ui.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renmefen.app.R
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.AppFonts
import app.ui.AppIcon
import app.ui.Dimens

@Composable
fun EventDetailPlaceholderContent(
    text: String,
    onBackClick: () -> Unit
) {
    // Top and Start placement pins the back row to the upper left with the text directly under it,
    // leaving the rest of the screen empty.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.screenPadding()),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The button's size comes from Dimens.iconButtonSize, so its touch area does not
            // depend on the drawable's own dimensions.
            IconButton(
                onClick = { onBackClick() },
                modifier = Modifier.size(Dimens.iconButtonSize)
            ) {
                // The accent color reaches the icon through LocalContentColor rather than a
                // parameter, so it applies to any content inside that reads this local.
                CompositionLocalProvider(LocalContentColor provides AppColors.accent) {
                    AppIcon(
                        resourceId = R.drawable.ic_back,
                        contentDescription = "Back to Events"
                    )
                }
            }
        }

        // Placeholder text
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.textPadding()),
            color = AppColors.disabled,
            fontSize = AppDimensions.TextSize.body,
            fontFamily = AppFonts.fontFamily
        )
    }
}
