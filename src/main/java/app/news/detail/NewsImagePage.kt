/*
 * Draws one page of a news item's image pager. The page index picks a URL-or-data entry from the
 * item's images, which Coil loads asynchronously with a crossfade and crops to fill the page.
 */
package app.news.detail

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.request.ImageRequest
import com.renmefen.app.data.models.NewsItem
import coil.compose.AsyncImage

@OptIn(ExperimentalFoundationApi::class)
internal class NewsImagePage(
    private val context: Context,
    private val newsItem: NewsItem
) {

    @Composable
    operator fun invoke(
        scope: PagerScope,
        index: Int
    ) {
        // The index reads newsItem.images directly, so it must lie within that list; page 0 shows
        // the first image.
        val imageRequest = ImageRequest.Builder(context).apply {
            data(newsItem.images[index])
            crossfade(true)
        }.build()
        // Every page uses the item title as its content description, whatever the index.
        AsyncImage(
            model = imageRequest,
            contentDescription = newsItem.title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
