/*
 * Turns one navigation controller into fourteen actions, each a lambda that builds a route string
 * from an id and calls navigate, some after logging an analytics event. invoke picks one action by
 * selector and casts its untyped argument to that action's parameter type.
 */
package app.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.analytics.Analytics
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.NewsItem
import com.renmefen.app.data.models.ThematicRoute

/**
 * Набор навигационных колбэков. Экземпляр сам служит колбэком с номером [selector]: номера идут
 * в порядке объявления ниже, с 0 у tabNavOptions (так их раздаёт навигационный граф).
 */
class NavigationActions(
    private val navController: NavController,
    private val selector: Int,
) : (Any?) -> Unit {
    /**
     * A null or wrongly typed arg makes the cast throw before anything navigates.
     */
    override fun invoke(arg: Any?) {
        // Any selector outside 0 to 12, negatives included, falls to onThematicRouteSelected.
        when (selector) {
            // Selector 0 does not navigate: it applies the option block to the builder passed in
            // as arg.
            0 -> tabNavOptions(arg as NavOptionsBuilder)
            1 -> navigateToNews(arg as NewsItem)
            2 -> openEventDetailById(arg as Int)
            3 -> navigateToEvent(arg as Event)
            4 -> navigateToThematicRoute(arg as ThematicRoute)
            5 -> onAnimalClassSelected(arg as Int)
            6 -> navigateToAnimalDetail(arg as Int)
            7 -> navigateToAnimalDetailById(arg as Int)
            8 -> onThematicRouteClick(arg as ThematicRoute)
            9 -> onNewsClick(arg as NewsItem)
            10 -> onEventClick(arg as Event)
            11 -> onCafeCardClick(arg as String)
            12 -> navigateToCafeDetail(arg as String)
            else -> onThematicRouteSelected(arg as ThematicRoute)
        }
    }

    /**
     * These three helpers log under the "home" category, then open the same routes that
     * navigateToThematicRoute, navigateToNews and navigateToEvent open without logging.
     */
    private fun openThematicRouteDetail(route: ThematicRoute) {
        Analytics.logEvent(
            "home",
            "open_thematic_route_detail",
            mapOf("route_id" to route.id)
        )
        navController.navigate("thematic_route_detail/${route.id}")
    }

    private fun openNewsDetail(news: NewsItem) {
        Analytics.logEvent(
            "home",
            "open_news_detail",
            mapOf("news_id" to news.id)
        )
        navController.navigate("news_detail/${news.id}")
    }

    private fun openEventDetail(event: Event) {
        Analytics.logEvent(
            "home",
            "open_event_detail",
            mapOf("event_id" to event.id)
        )
        navController.navigate("event_detail/${event.id}")
    }

    /**
     * Pops back to the graph's start destination while saving the popped entries' state, restores
     * any state saved for the target, and avoids a duplicate top entry, so each tab keeps its own
     * stack.
     */
    val tabNavOptions: NavOptionsBuilder.() -> Unit = {
        popUpTo(navController.graph.startDestinationId) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }

    val navigateToNews: (NewsItem) -> Unit = {
        navController.navigate("news_detail/${it.id}")
    }

    /**
     * Same route as navigateToEvent, but built from a bare id, so 7 gives "event_detail/7".
     */
    val openEventDetailById: (Int) -> Unit = {
        navController.navigate("event_detail/$it")
    }

    val navigateToEvent: (Event) -> Unit = {
        navController.navigate("event_detail/${it.id}")
    }

    val navigateToThematicRoute: (ThematicRoute) -> Unit = {
        navController.navigate("thematic_route_detail/${it.id}")
    }

    /**
     * Opens "animal_list/<id>", whereas the home flow opens "animals", and logs the id as
     * class_id.
     */
    val onAnimalClassSelected: (Int) -> Unit = {
        Analytics.logEvent(
            "animals",
            "open_category",
            mapOf("class_id" to it)
        )
        navController.navigate("animal_list/$it")
    }

    val navigateToAnimalDetail: (Int) -> Unit = {
        Analytics.logEvent(
            "animals",
            "open_animal_detail",
            mapOf("animal_id" to it)
        )
        navController.navigate("animal_detail/$it")
    }

    /**
     * The body matches navigateToAnimalDetail exactly.
     */
    val navigateToAnimalDetailById: (Int) -> Unit = {
        Analytics.logEvent(
            "animals",
            "open_animal_detail",
            mapOf("animal_id" to it)
        )
        navController.navigate("animal_detail/$it")
    }

    val onThematicRouteClick: (ThematicRoute) -> Unit = {
        openThematicRouteDetail(it)
    }

    val onNewsClick: (NewsItem) -> Unit = {
        openNewsDetail(it)
    }

    val onEventClick: (Event) -> Unit = {
        openEventDetail(it)
    }

    /**
     * The place id goes into the route verbatim, so "12" opens "food_cafe/12";
     * navigateToCafeDetail opens the same route without logging.
     */
    val onCafeCardClick: (String) -> Unit = {
        Analytics.logEvent(
            "food",
            "open_place",
            mapOf("place_id" to it)
        )
        navController.navigate("food_cafe/$it")
    }

    val navigateToCafeDetail: (String) -> Unit = {
        navController.navigate("food_cafe/$it")
    }

    val onThematicRouteSelected: (ThematicRoute) -> Unit = {
        navController.navigate("thematic_route_detail/${it.id}")
    }
}
