/*
 * Shows one centred, muted line of text inside a lazy list item when there is no news to show,
 * reading its text from a shared message state.
 */
package app.news.detail

import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** Заглушка помилки, коли немає жодної новини у списку. */
@Composable
fun LazyItemScope.EmptyNewsItem(messageState: MutableState<String?>) {
    // A null message falls back to the fixed not-loaded text, so a caller can clear the state to
    // null and still show something.
    val statusText = messageState.value ?: "Новости не загружены"
    Text(
        statusText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppSpacing.screenPadding),
        textAlign = TextAlign.Center,
        color = AppColors.disabled,
        style = MaterialTheme.typography.bodyLarge,
    )
}
