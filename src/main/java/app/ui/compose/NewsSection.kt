/*
 * Shows a news block on a home screen: a header, then a featured card for the first item and a
 * compact card for the second, or a message when there are none. NewsSection keeps the item list
 * and an error text as remembered Compose state. It seeds the list from the repository's local
 * store and then hands both state holders to HomeStateLoader inside a launched effect. Any change
 * that loader makes to either holder recomposes the section. NewsCard exposes the compact layout
 * publicly; the featured layout stays internal.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sync.NewsRepository
import com.renmefen.app.AppColors
import app.ui.AppFonts
import com.renmefen.app.R
import com.renmefen.app.data.models.NewsItem
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Lays out a 94dp thumbnail, a text column and a chevron in one row. The modifiers clip first, so
 * the white fill and the click ripple both follow the rounded corners. Padding comes after
 * clickable, so the whole card, including its 12dp inset, responds to taps.
 */
@Composable
internal fun CompactNewsCard(
    item: NewsItem,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            ImageRequest.Builder(context).apply {
                // firstOrNull yields null for an item with no images rather than throwing, so such
                // items still render a card.
                data(item.images.firstOrNull())
                crossfade(true)
            }.build(),
            item.title,
            Modifier
                .size(94.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(AppColors.warning),
            placeholder = painterResource(R.drawable.ic_image_placeholder),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the column whatever width the thumbnail, spacer and chevron leave, so a
        // long title wraps to its 3-line limit instead of pushing the chevron out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            Text(
                text = item.date,
                color = AppColors.disabled,
                fontSize = 12.sp,
                fontFamily = AppFonts.main,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = item.title,
                color = AppColors.outline,
                fontSize = 17.sp,
                lineHeight = 19.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.main,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
        }
        Text(
            text = "›",
            color = AppColors.primary,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Draws its children in declaration order, so each later child paints over the earlier ones: the
 * image, then the gradient scrim, then the text. The height is fixed at 300dp whatever the title
 * or description length.
 */
@Composable
internal fun FeaturedNewsCard(
    item: NewsItem,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(AppColors.warning)
            .clickable(onClick = onClick)
    ) {
        // The 4dp padding inside the fill-size image leaves a thin band of the card's
        // warning-colored background visible around the picture.
        AsyncImage(
            ImageRequest.Builder(context).apply {
                data(item.images.firstOrNull())
                crossfade(true)
            }.build(),
            item.title,
            Modifier
                .fillMaxSize()
                .padding(4.dp),
            placeholder = painterResource(R.drawable.ic_image_placeholder),
            contentScale = ContentScale.Crop
        )

        // The gradient is transparent down to 80 pixels. An endY of positive infinity stretches it
        // to the box's bottom edge, and the three colors are spread evenly. For example, a
        // 600-pixel-tall box reaches 0.12 black at 340 pixels and 0.90 black at 600. That darkens
        // the lower area where the white title and description sit.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.12f),
                            Color.Black.copy(alpha = 0.90f)
                        ),
                        startY = 80f,
                        endY = Float.POSITIVE_INFINITY
                    )
                )
        )

        // BottomStart places the text stack over the darkest part of the scrim; fillMaxWidth lets
        // the description row span the card.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            // Clip comes before background so the chip fill is rounded, and the padding comes
            // after background so the fill extends around the date text.
            Text(
                text = item.date,
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFFF2E7D5))
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                color = AppColors.outline,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.main,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = item.title,
                color = Color.White,
                fontSize = 23.sp,
                lineHeight = 25.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.main,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                // weight(1f) lets the description shrink while the spacer and the 44dp arrow
                // circle keep their fixed widths. Alignment.Bottom lines the circle up with the
                // description's last line.
                Text(
                    text = item.description,
                    modifier = Modifier.weight(1f),
                    color = Color.White.copy(alpha = 0.92f),
                    fontSize = 15.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.main,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.width(10.dp))
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFF2E7D5)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "→",
                        color = AppColors.outline,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Public wrapper that renders the compact layout and passes its news parameter through as item.
 */
@Composable
fun NewsCard(
    news: NewsItem,
    onClick: () -> Unit
) {
    CompactNewsCard(item = news, onClick = onClick)
}

@Composable
fun NewsSection(
    onSeeAll: () -> Unit,
    onNewsClick: (NewsItem) -> Unit
) {
    val context = LocalContext.current
    // remember keeps one repository across recompositions. A new one is built only when
    // NewsSection leaves and re-enters composition, because context is not used as a key.
    val repository = remember { NewsRepository(context) }
    // The list is seeded synchronously from the local store, sorted as the repository sorts it,
    // so stored items show before load finishes.
    val news = remember {
        mutableStateOf(
            NewsRepository.toNewsItems(repository.sortNews(repository.store.getNews()))
        )
    }
    val error = remember {
        // The error starts non-null only when the seeded list is empty, which matches the
        // empty-list branch below. With stored items present, it starts as null.
        mutableStateOf<String?>(if (news.value.isEmpty()) "Новости не загружены" else null)
    }

    // The Unit key runs the load once per entry into composition, not on every recomposition. It
    // gets both state holders and may replace either one.
    LaunchedEffect(Unit) {
        HomeStateLoader(repository, news, error)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Новости",
                modifier = Modifier.weight(1f),
                color = AppColors.outline,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.main
            )
            // The link needs at least two items, for example: size 0 or 1 hides it, and size 2
            // shows it.
            if (news.value.size > 1) {
                Text(
                    text = "Все новости →",
                    modifier = Modifier
                        .clickable(onClick = onSeeAll)
                        .padding(vertical = 8.dp),
                    color = AppColors.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFonts.main
                )
            }
        }

        // If the list is empty and error is null, the elvis operator falls back to the same
        // literal used when seeding. A message therefore still shows after the loader clears error
        // without adding items.
        if (news.value.isEmpty()) {
            Text(
                text = error.value ?: "Новости не загружены",
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppColors.disabled.copy(alpha = 0.08f))
                    .padding(20.dp),
                color = AppColors.disabled,
                fontSize = 15.sp,
                fontFamily = AppFonts.main
            )
        } else {
            // The card is drawn from first, but the click lambda reads news.value.first() when the
            // tap happens. It reports whatever item is first at that moment rather than the one
            // captured here.
            val first = news.value.first()
            FeaturedNewsCard(
                item = first,
                onClick = { onNewsClick(news.value.first()) }
            )
            // getOrNull(1) returns null when there is a single item, which skips the compact card.
            // Items past index 1 are never shown in this section.
            news.value.getOrNull(1)?.let { secondary ->
                CompactNewsCard(
                    item = secondary,
                    onClick = { onNewsClick(secondary) }
                )
            }
        }
    }
}
