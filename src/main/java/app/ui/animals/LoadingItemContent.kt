/*
 * Provides the content of a lazy-list item that signals an ongoing search: a spinner in the
 * primary color above a searching message in the disabled color, both centered horizontally.
 */
package app.ui.animals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppColors
import app.media.layout.AppSpacing

internal object LoadingItemContent {

    /**
     * Declared as a single object whose invoke takes the item scope, so a caller can use it as the
     * body of a lazy item.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Large vertical padding separates the indicator from neighbouring items, and
        // CenterHorizontally centers both children across the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppSpacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinner has a fixed size of 48 dp instead of following the text size.
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = AppColors.primary
            )
            Spacer(modifier = Modifier.height(AppSpacing.medium))
            Text(
                text = "Поиск животных рядом...",
                color = AppColors.disabled,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
