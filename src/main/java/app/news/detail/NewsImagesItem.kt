/*
 * Renders the media block of a news detail entry inside a lazy list item: a video player when a
 * URL and a player are both given, otherwise a swipeable image pager with arrow buttons and page
 * dots. The constructor captures all inputs, and the composable invoke operator reads them on each
 * recomposition. The size states, pager state and coroutine scope are owned by the caller, which
 * must keep the pager's page count equal to the number of images.
 */
package app.news.detail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.renmefen.app.data.models.NewsItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.AppShapes
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.util.AppUtils
import app.media.layout.AppSpacing

/**
 * Because the width and height are MutableIntState, a caller updating them once the media's real
 * size is known triggers recomposition and a new container size.
 */
internal class NewsImagesItem(
    private val url: String?,
    private val imageWidth: MutableIntState,
    private val imageHeight: MutableIntState,
    private val webView: Player?,
    private val newsItem: NewsItem,
    private val pagerState: PagerState,
    private val pageNavigator: CoroutineScope,
    private val context: Context
) {
    /**
     * Called as item(scope) from a lazy list; it emits a spacer and then the media column, so the
     * block takes two slots in the item's layout.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        Spacer(modifier = Modifier.height(AppSpacing.getSpacingMedium()))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.getHorizontalPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fixed height used for landscape, square or unknown-size media: the shared card image
            // height plus 145dp.
            val standardImageHeight = AppUtils.cardImageHeight + 145.dp
            // Portrait media keeps its own aspect ratio; everything else gets the fixed height
            val shouldUseAspectRatio = url != null && imageWidth.intValue > 0 && imageHeight.intValue > 0 && imageHeight.intValue > imageWidth.intValue
            // Example: 1080x1920 gives ratio 0.5625, so a 360dp-wide box is 640dp tall; 1920x1080
            // fails the height > width test and gets the fixed height. The > 0 checks keep the
            // division away from zero.
            val containerModifier = if (shouldUseAspectRatio) {
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(imageWidth.intValue.toFloat() / imageHeight.intValue.toFloat())
            } else {
                Modifier
                    .fillMaxWidth()
                    .height(standardImageHeight)
            }
            // Both branches fill this box, so its modifier alone sets the block's size; with no
            // URL and no images the box stays empty but still takes that space.
            Box(
                modifier = containerModifier,
                contentAlignment = Alignment.TopStart
            ) {
                // The player branch needs both values non-null; a URL without a player falls
                // through to the image pager.
                if (url != null && webView != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(AppSpacing.getSpacingMedium() + AppShapes.getCornerRadiusOffset()))
                    ) {
                        // The factory runs only when the view is first created and there is no
                        // update block, so the PlayerView keeps the player it got at that moment.
                        AndroidView(
                            factory = { viewContext -> PlayerView(viewContext).apply { player = webView } },
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                } else if (newsItem.images.isNotEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(AppSpacing.getSpacingMedium() + AppShapes.getCornerRadiusOffset()))
                    ) {
                        // Each page is drawn by NewsImagePage, invoked with the pager scope and
                        // the page index.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxSize()
                        ) { page ->
                            NewsImagePage(context, newsItem)(this, page)
                        }
                        // Arrows and dots appear only when there are two or more images.
                        if (newsItem.images.size > 1) {
                            // With 3 images, page 0 shows only the forward arrow, page 1 shows
                            // both arrows, and page 2 shows only the back arrow.
                            if (pagerState.currentPage > 0) {
                                IconButton(
                                    onClick = { pageNavigator.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
                                    modifier = Modifier
                                        .align(Alignment.CenterStart)
                                        .padding(start = AppSpacing.getSpacingMedium())
                                        .size(40.dp)
                                        .background(Color.White.copy(alpha = 0.8f), CircleShape)
                                ) {
                                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Previous Image")
                                }
                            }
                            if (pagerState.currentPage < newsItem.images.size - 1) {
                                IconButton(
                                    onClick = { pageNavigator.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(end = AppSpacing.getSpacingMedium())
                                        .size(40.dp)
                                        .background(Color.White.copy(alpha = 0.8f), CircleShape)
                                ) {
                                    Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = "Next Image")
                                }
                            }
                            // Dots overlay the bottom centre of the pager and are spaced by the
                            // shared dot spacing.
                            Row(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = AppSpacing.getBottomPadding()),
                                horizontalArrangement = Arrangement.spacedBy(AppSpacing.getDotSpacing()),
                                verticalAlignment = Alignment.Top
                            ) {
                                // One 8dp dot per image. The dot matching currentPage is opaque
                                // white and the others are half-transparent, so they update as the
                                // pager settles on a new page.
                                repeat(newsItem.images.size) { index ->
                                    Box(
                                        modifier = Modifier
                                            .size(8.dp)
                                            .clip(CircleShape)
                                            .background(
                                                if (index == pagerState.currentPage) Color.White else Color.White.copy(alpha = 0.5f)
                                            )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
