/*
 * Lays out the news detail screen as a vertical column. At the top is a white bar with a back
 * button, a flexible spacer and an accent-tinted date chip. Below it is a `LazyColumn` with
 * exactly two items: `NewsImagesItem` for media and paging, followed by `NewsDetailItem` for the
 * text and linked event. All inputs come in through the constructor and are read when `invoke`
 * composes. The list-building lambda is remembered against every input the list uses, so it is
 * rebuilt only when one of those inputs changes. `onBackClick` reaches only the top bar and is not
 * a remember key.
 */
package app.news.detail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.NewsItem
import com.renmefen.app.AppDimensions
import app.ui.AppFonts
import app.ui.AppShapes
import app.media.layout.AppSpacing
import app.ui.Dimens
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

/**
 * Содержимое экрана новости: верхняя панель с кнопкой «назад» и датой, ниже [LazyColumn] с видео и текстом.
 */
internal class NewsDetailScreenContent(
    private val newsItem: NewsItem,
    private val url: String?,
    private val videoWidth: MutableIntState,
    private val videoHeight: MutableIntState,
    private val mediaPlayerHandle: ExoPlayer?,
    private val pagerState: PagerState,
    private val context: Context,
    private val scope: CoroutineScope,
    private val eventId: Int?,
    private val eventState: androidx.compose.runtime.MutableState<Event?>,
    private val onEventClick: (Int) -> Unit,
    private val onBackClick: () -> Unit
) {

    /**
     * Called with no arguments. Each composition reads the constructor values captured in this
     * instance.
     */
    @Composable
    operator fun invoke() {
        // Locals mirror the constructor properties so the `remember` keys and the list lambda
        // below refer to the same captured values.
        val newsItem = newsItem
        val onBackClick = onBackClick
        val url = url
        val videoWidth = videoWidth
        val videoHeight = videoHeight
        val mediaPlayerHandle = mediaPlayerHandle
        val context = context
        val pagerState = pagerState
        val scope = scope
        val eventId = eventId
        val eventState = eventState
        val onEventClick = onEventClick
        // Both `fillMaxSize` and top arrangement make the outer column cover the whole screen and
        // stack the bar above the list.
        val fillMaxSize = androidx.compose.ui.Modifier.fillMaxSize()
        val top = Arrangement.Top
        val modifier = fillMaxSize

        Column(
            modifier = modifier,
            verticalArrangement = top,
            horizontalAlignment = Alignment.Start
        ) {
            // ===== TOP BAR =====
            Row(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(AppSpacing.medium()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back button's size is resolved here from `Dimens`, so it follows whatever
                // that helper returns for the current configuration.
                val backIconButtonSize = Dimens.iconButtonSize()
                IconButton(
                    onClick = onBackClick,
                    modifier = androidx.compose.ui.Modifier.size(backIconButtonSize)
                ) { NewsDetailBackIcon() }
                // A weight of 1 takes all leftover row width, pushing the date chip to the far end
                // while the back button stays at the start.
                Spacer(modifier = androidx.compose.ui.Modifier.weight(1f))
                // `clip` comes before `background`, so the 8% accent tint is drawn with rounded
                // corners. Inner padding is chosen by `AppDimensions.adaptiveDp` from its
                // candidate values.
                Box(modifier = androidx.compose.ui.Modifier
                    .clip(RoundedCornerShape(AppShapes.medium()))
                    .background(color = newsItem.accentColor.copy(alpha = 0.08f))
                    .padding(
                        horizontal = AppDimensions.adaptiveDp(10.dp, 12.dp, 14.dp, 16.dp, 8.dp, 20.dp),
                        vertical = AppDimensions.adaptiveDp(4.dp, 6.dp, 8.dp, 10.dp, 4.dp, 12.dp)
                    )
                ) {
                    // The date string is shown as stored on the item. No formatting happens here,
                    // and the text uses the accent colour at full opacity.
                    val text = newsItem.date
                    Text(
                        text = text,
                        color = newsItem.accentColor,
                        fontSize = AppDimensions.adaptiveSp(12f, 14f, 16f, 18f),
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.MERRIWEATHER
                    )
                }
            }

            // ===== CONTENT =====
            val fillMaxSize2 = androidx.compose.ui.Modifier.fillMaxSize()
            // `then` appends the white background after `fillMaxSize`, so the list fills its space
            // and is painted white behind the items.
            val background = androidx.compose.ui.Modifier
                .background(Color.White)
            val modifier3 = fillMaxSize2
                .then(background)

            // The keys cover every value the list content uses. Any change produces a new content
            // object, and `LazyColumn` then re-runs its item declarations. The state holders
            // `videoWidth`, `videoHeight` and `eventState` are keys by identity, so writing new
            // values into them does not rebuild the content. Only the items that read those values
            // recompose.
            val content = remember(
                newsItem,
                url,
                videoWidth,
                videoHeight,
                mediaPlayerHandle,
                pagerState,
                context,
                scope,
                eventId,
                eventState,
                onEventClick
            ) {
                // An explicit object implementing `(LazyListScope) -> Unit` serves as the
                // `LazyColumn` content. It behaves the same as a lambda literal.
                object : (LazyListScope) -> Unit {
                    /**
                     * Declaration order fixes the on-screen order, media first and text second.
                     * Neither item has a key, so both are identified by their position.
                     */
                    override fun invoke(lazyListScope: LazyListScope) {
                        // ===================================================================
                        // БЛОК А: ВИДЕО
                        // ===================================================================
                        lazyListScope.item {
                            // pagerState.currentPage is read inside the item, so a page change
                            // recomposes this item without rebuilding the content lambda.
                            NewsImagesItem(
                                url, videoWidth, videoHeight, mediaPlayerHandle, newsItem,
                                pagerState, scope, context
                            )(this)
                        }

                        // ===================================================================
                        // БЛОК Б: ТЕКСТ (META)
                        // ===================================================================
                        lazyListScope.item { NewsDetailItem(newsItem, eventId, onEventClick, eventState)(this) }
                    }
                }
            }

            // Placed after the bar inside the column, the list takes the remaining height and
            // scrolls both items together.
            LazyColumn(
                modifier = modifier3,
                content = content
            )
        }
    }
}
