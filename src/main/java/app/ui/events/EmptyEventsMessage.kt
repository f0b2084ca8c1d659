/*
 * Shows a centered, full-width notice as a lazy-list item when there are no events, using the
 * caller's message or a built-in fallback.
 */
package app.ui.events

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors

@Composable
fun LazyItemScope.EmptyEventsMessage(message: MutableState<String?>) {
    // Only null falls back to the fixed default text, and an empty string is shown as it is.
    val messageValue = message.value ?: "Мероприятия не найдены"
    Text(
        text = messageValue,
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppSpacing.contentPadding),
        color = AppColors.disabled,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge
    )
}
