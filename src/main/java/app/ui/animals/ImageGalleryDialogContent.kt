/*
 * Draws a full-screen image gallery on a white backdrop at 0.97 alpha, stacking a close button, a
 * page counter, one dot per image and a swipeable pager. The counter and dot highlight read
 * currentPage rather than pagerState. The caller has to keep currentPage in step with the pager,
 * or the header describes a different image than the one on screen. Each pager page is drawn by
 * building GalleryPageContent from the context, the full image list and the item name, then
 * invoking it with the page index. Closing is left to onClose.
 */
package app.ui.animals

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.media.layout.AppSpacing
import app.ui.Dimens

/**
 * The content of [ImageGalleryDialog]: a translucent backdrop, a close
 * button, the current image index, a row of page dots and the image pager.
 */
@Composable
private fun ImageGalleryDialogContent(
    images: List<String>,
    pagerState: PagerState,
    onClose: () -> Unit,
    localContext: Context,
    itemName: String,
    currentPage: MutableIntState,
) {
    // Reading intValue during composition makes this function recompose whenever currentPage
    // changes. The counter adds one to this zero-based index, so index 2 of five images shows "3 /
    // 5".
    val currentImageIndex = currentPage.intValue
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.white.copy(alpha = 0.97f)),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = AppSpacing.medium, top = AppSpacing.medium, end = AppSpacing.medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Close button at the top start
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.size(Dimens.iconSize),
                ) {
                    // The close icon's content is drawn by invoking
                    // DetailBackButtonLambda.INSTANCE directly, passing currentComposer and 0.
                    DetailBackButtonLambda.INSTANCE.invoke(currentComposer, 0)
                }
            }
            // Index indicator (large bold number)
            Text(
                text = "${currentImageIndex + 1} / ${images.size}",
                style = MaterialTheme.typography.headlineMedium,
                color = AppColors.outline,
                fontWeight = FontWeight.Black,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = AppSpacing.small),
            )

            // Pager dots indicator
            Spacer(Modifier.height(AppSpacing.medium))
            // Holds one dot per entry in images, so an empty list leaves this row empty.
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The dot at currentImageIndex is full Dimens.dotSize in the primary colour. Every
                // other dot is 70% of that size in the error colour at 40% alpha. For example, a
                // 10.dp dotSize would give 7.dp for the others.
                images.indices.forEach { index ->
                    val dotSize = if (index == currentImageIndex) Dimens.dotSize else (Dimens.dotSize * 0.7f)
                    // AppDimensions.adaptiveDp chooses this horizontal padding from 2, 4, 6 or 8
                    // dp.
                    val dotPadding = AppDimensions.adaptiveDp(2.dp, 4.dp, 6.dp, 8.dp)
                    // Padding comes after size in this chain, so the dot's outer bounds stay
                    // dotSize and the circular background is drawn inside the padded area.
                    Box(
                        modifier = Modifier
                            .size(dotSize)
                            .padding(horizontal = dotPadding)
                            .background(
                                color = if (index == currentImageIndex) AppColors.primary else AppColors.error.copy(alpha = 0.4f),
                                shape = CircleShape
                            ),
                    )
                }
            }
            // The pager below takes all remaining height through weight(1f), which keeps the
            // header rows at their natural height above the swipeable images.
            Spacer(Modifier.height(AppSpacing.large))
            // Image pager (swipeable)
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) { page ->
                GalleryPageContent(
                    context = localContext,
                    photoPaths = images,
                    animalName = itemName,
                ).invoke(this, page)
            }
        }
    }
}
