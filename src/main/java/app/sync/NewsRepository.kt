/*
 * Gives the news loaders their API client and local news store, and converts raw API items into
 * display items. Sorting is by descending id, and display items take accent colours in turn from a
 * fixed list of five.
 */
package app.sync

import android.content.Context
import app.di.ServiceLocator
import app.storage.AppDataStorage
import com.renmefen.app.AppColors
import com.renmefen.app.data.api.NewsApiService
import com.renmefen.app.data.models.NewsApiItem
import com.renmefen.app.data.models.NewsItem
import com.renmefen.app.data.models.toNewsItem

class NewsRepository(context: Context) {
    val api: NewsApiService = ServiceLocator.newsApiService
    val store: AppDataStorage = AppDataStorage(context.applicationContext, 3)

    companion object {
        private val accentColors = listOf(
            AppColors.primary,
            AppColors.secondary,
            AppColors.surface,
            AppColors.onPrimary,
            AppColors.onSecondary
        )

        // Colour follows position: with 7 items, indexes 5 and 6 wrap round to the first and
        // second colours.
        fun toNewsItems(items: List<NewsApiItem>): List<NewsItem> {
            return items.mapIndexed { index, item ->
                item.toNewsItem(accentColors[index % accentColors.size])
            }
        }
    }

    fun findNewsById(id: Int): NewsItem? {
        // Converted on its own, the found item always gets the first accent colour.
        val apiItem = store.getNews().firstOrNull { it.id == id } ?: return null
        return toNewsItems(listOf(apiItem)).firstOrNull()
    }

    fun sortNews(items: List<NewsApiItem>): List<NewsApiItem> {
        return items.sortedByDescending { it.id }
    }
}
