/*
 * News result built from the cached list, printed as Cache.
 */
package app.sync

import com.renmefen.app.data.models.NewsItem

data class NewsSuccess(val items: List<NewsItem>) : NewsResult() {
    override fun toString(): String = "Cache(news=$items)"
}
