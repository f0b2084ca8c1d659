/*
 * Opens the route map for a tapped animal within a fixed route.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.renmefen.app.data.models.Animal

class RouteMapNavigator(
    private val navController: NavHostController,
    private val routeId: Int
) : (Animal) -> Unit {

    override fun invoke(animal: Animal) {
        val animalId = animal.id
        // Example: routeId 3 and animal id 7 give "route_map/3/7".
        val path = "route_map/$routeId/$animalId"
        navController.navigate(path)
    }
}
