package app.ui.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import animals.CategoryCard
import app.profile.UriEventAction
import app.ui.animals.AnimalCategory
import app.ui.compose.NewsCard
import app.ui.events.EventCard
import app.ui.food.FoodPlaceCard
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.FoodPlace
import com.renmefen.app.data.models.NewsItem
import com.renmefen.app.data.models.ThematicRoute

/**
 * Draws one item of a lazy list or grid. kind picks the element type and card: 0 and 1 are
 * thematic routes, 2 animal categories, 3 events, 4 food places, and any other value news
 * items. items must hold that type at every index passed in, or the cast throws.
 */
@Suppress("UNCHECKED_CAST")
class LazyItemContent(
    val kind: Int,
    val callback: Function1<*, *>,
    val items: List<*>,
) : @Composable (Any, Int) -> Unit {
    @Composable
    override fun invoke(scope: Any, index: Int) {
        when (kind) {
            0 -> {
                val route = items[index] as ThematicRoute
                // The click action captures callback and the route, so it is rebuilt when either
                // changes; otherwise a tap would reach a stale callback or item.
                // The last argument tells RouteClickAction which list the route came from.
                // Kind 1 passes 1 here.
                val action = remember(callback, route) { RouteClickAction(callback, route, 0) as () -> Unit }
                RouteCard(route, action)
            }
            1 -> {
                val route = items[index] as ThematicRoute
                val action = remember(callback, route) { RouteClickAction(callback, route, 1) as () -> Unit }
                RouteCard(route, action)
            }
            2 -> {
                val category = items[index] as AnimalCategory
                val action = remember(callback, category) { UriEventAction(1, callback, category) as () -> Unit }
                CategoryCard(category, action)
            }
            3 -> {
                val event = items[index] as Event
                val action = remember(callback, event) { UriEventAction(2, callback, event) as () -> Unit }
                EventCard(event, action)
            }
            4 -> {
                // A tap on a place hands its id on, as the food screens do.
                val place = items[index] as FoodPlace
                val action = remember(callback, place) { { (callback as (Any?) -> Any?)(place.id); Unit } }
                FoodPlaceCard(place, action)
            }
            else -> {
                // Any kind outside 0 to 4 ends here, so every index must hold a NewsItem.
                val newsItem = items[index] as NewsItem
                val action = remember(callback, newsItem) { UriEventAction(3, callback, newsItem) as () -> Unit }
                NewsCard(newsItem, action)
            }
        }
    }
}
