/*
 * Renders the body of one lazy-list item for a news detail: a rounded card tinted with the news
 * accent colour, holding the title, the full description and, only when `eventId` is non-null, a
 * spacer and a `LinkedEventButton`. A caller builds the class with its data and then calls it with
 * the current `LazyItemScope`; `NewsDetailScreenContent` does this inside its second `item`.
 * `eventState.value` is read during composition, so replacing the `Event` in that state recomposes
 * this card without the caller rebuilding anything.
 */
package app.news.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.NewsItem
import com.renmefen.app.AppColors
import app.ui.AppFonts
import app.ui.AppShapes
import app.media.layout.AppSpacing
import app.util.AppUtils

/**
 * Содержимое `item` с текстом новости на accent-тинте и кнопкой связанного события.
 */
internal class NewsDetailItem(
    private val newsItem: NewsItem,
    private val eventId: Int?,
    private val onEventClick: (Int) -> Unit,
    private val eventState: androidx.compose.runtime.MutableState<Event?>
) {
    /**
     * Because this is an `operator` invoke, the instance is called like a function, as in
     * `NewsDetailItem(...)(this)` from the list builder.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Properties are copied into locals so the composable body and the remembered click lambda
        // capture plain values rather than reading through the instance.
        val newsItem = newsItem
        val eventId = eventId
        val onEventClick = onEventClick
        val eventState = eventState
        with(itemScope) {
            // Modifier order matters here: the first padding is an outer margin left untinted,
            // `clip` precedes `background` so the 8% accent tint follows the rounded corners
            // (radius `AppSpacing.small() + AppShapes.medium()`), and the second padding insets
            // the text inside the tint.
            Column(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(AppSpacing.medium())
                    .clip(RoundedCornerShape(AppSpacing.small() + AppShapes.medium()))
                    .background(newsItem.accentColor.copy(alpha = 0.08f))
                    .padding(AppSpacing.medium()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Заголовок новости
                Text(
                    text = newsItem.title,
                    modifier = androidx.compose.ui.Modifier.padding(bottom = AppSpacing.medium()),
                    color = AppColors.BLACK,
                    fontSize = AppUtils.headlineTextSize,
                    fontWeight = FontWeight.Black,
                    fontFamily = AppFonts.MERRIWEATHER
                )
                // Полное описание
                Text(
                    text = newsItem.fullDescription,
                    color = AppColors.OUTLINE,
                    fontSize = AppUtils.bodyTextSize,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.MERRIWEATHER,
                    lineHeight = AppUtils.bodyTextSize * 1.5f
                )

                // The button block exists only when `eventId` is set, and the button appears
                // whenever it is, regardless of whether `eventState` currently holds an `Event` or
                // null.
                eventId?.let { currentEventId ->
                    Spacer(modifier = androidx.compose.ui.Modifier.height(AppSpacing.medium()))
                    // `remember` keyed on `onEventClick` and `currentEventId` keeps the same click
                    // lambda across recompositions until either key changes, so
                    // `LinkedEventButton` receives a stable `onClick` that forwards the bound id.
                    LinkedEventButton(
                        event = eventState.value,
                        onClick = remember(onEventClick, currentEventId) {
                            { onEventClick(currentEventId) }
                        }
                    )
                }
            }

        }
    }
}
