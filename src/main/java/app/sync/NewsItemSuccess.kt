package app.sync

import com.renmefen.app.data.models.NewsItem

/**
 * Built from news the server has just sent; toString labels it Success.
 */
data class NewsItemSuccess(val items: List<NewsItem>) : NewsResult() {
    override fun toString(): String = "Success(news=$items)"
}
