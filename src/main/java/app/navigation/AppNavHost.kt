package app.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.profile.PersonalAccountScreen
import com.renmefen.app.data.models.Animal

/**
 * The navigation graph the app runs: every route with its arguments and transitions. The screens
 * are drawn by the graph's entry contents (NavGraphContent, HomeScreen, ScreenContent,
 * ContentScreen, ListScreen, ProfileScreen...), run with the entry's scope and composer.
 */
@Composable
internal fun AppNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier,
    isHomeEnabled: Boolean,
    homeOption: Boolean,
    homeTabIndex: Int,
    selectedAnimalId: Int?,
    isAnimalFavorite: Boolean,
    isMapEnabled: Boolean,
    mapZoom: Int?,
    isProfileEnabled: Boolean,
    isAccountVerified: Boolean?,
    enterTransition: EnterTransition,
    exitTransition: ExitTransition,
    onHomeClick: () -> Unit,
    onAnimalClick: (Int) -> Unit,
    onAnimalFavoriteClick: (Int) -> Unit,
    onAnimalsAction: () -> Unit,
    onMapClick: () -> Unit,
    onMapAction: () -> Unit,
    onAccountClick: () -> Unit
) {
    // Onboarding opens login popping itself (NavAction 0), so back from login leaves the app;
    // login opens home popping itself after asking for the location permission.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        composable("onboarding") {
            NavGraphContent(navController, 3).invoke(this, it, currentComposer, 0)
        }

        composable("login") {
            NavGraphContent(navController, 6).invoke(this, it, currentComposer, 0)
        }

        // homeTabIndex is shared by home, all_routes, thematic_routes and thematic_route_detail.
        composable(
            route = "home",
            enterTransition = EnterTransitionProvider(enterTransition, 10),
            exitTransition  = ExitTransitionProvider(exitTransition, 16)
        ) {
            // Home, animals, map and profile all route onItemSelected to onMapClick.
            HomeScreen(isHomeEnabled, onHomeClick, homeOption, homeTabIndex, onMapClick, navController)
                .invoke(this, it, currentComposer, 0)
        }

        composable(
            route = "all_routes",
            enterTransition = EnterTransitionProvider(enterTransition, 5),
            exitTransition  = ExitTransitionProvider(exitTransition, 9)
        ) {
            // A route is opened by NavigationActions 13 (thematic_route_detail/{id}).
            ScreenContent(homeTabIndex, navController, 1).invoke(this, it, currentComposer, 0)
        }

        composable(
            route = "all_news",
            enterTransition = EnterTransitionProvider(enterTransition, 12),
            exitTransition  = ExitTransitionProvider(exitTransition, 11)
        ) {
            NavGraphContent(navController, 0).invoke(this, it, currentComposer, 0)
        }

        // The argument is IntType, so newsId must be an Int. If arguments are missing, nothing is
        // composed (NavGraphContent 1).
        composable(
            route = "news_detail/{newsId}",
            arguments = listOf(navArgument("newsId") { type = NavType.IntType }),
            enterTransition = EnterTransitionProvider(enterTransition, 13),
            exitTransition  = ExitTransitionProvider(exitTransition, 12)
        ) { backStackEntry ->
            NavGraphContent(navController, 1).invoke(this, backStackEntry, currentComposer, 0)
        }

        // No transitions are given here, so the NavHost defaults apply; the same holds for
        // thematic_routes and route_map.
        composable(
            route = "all_events"
        ) {
            NavGraphContent(navController, 2).invoke(this, it, currentComposer, 0)
        }

        composable(
            route = "event_detail/{eventId}",
            arguments = listOf(navArgument("eventId") { type = NavType.IntType }),
            enterTransition = EnterTransitionProvider(enterTransition, 14),
            exitTransition  = ExitTransitionProvider(exitTransition, 13)
        ) { backStackEntry ->
            NavGraphContent(navController, 4).invoke(this, backStackEntry, currentComposer, 0)
        }

        composable(
            route = "thematic_routes"
        ) {
            ScreenContent(homeTabIndex, navController, 0).invoke(this, it, currentComposer, 0)
        }

        composable(
            route = "thematic_route_detail/{routeId}",
            arguments = listOf(navArgument("routeId") { type = NavType.IntType }),
            enterTransition = EnterTransitionProvider(enterTransition, 15),
            exitTransition  = ExitTransitionProvider(exitTransition, 14)
        ) { backStackEntry ->
            // A stop opens its animal; the map of the route is opened by the screen itself.
            RouteDetailScreen(homeTabIndex, navController, onAnimalClick)
                .invoke(this, backStackEntry, currentComposer, 0)
        }

        composable(
            route = "route_map/{routeId}/{animalId}",
            arguments = listOf(
                navArgument("routeId") { type = NavType.IntType },
                navArgument("animalId") { type = NavType.IntType }
            )
        ) { backStackEntry ->
            // Both arguments are required; if the animal is unknown, the entry renders nothing.
            NavGraphContent(navController, 5).invoke(this, backStackEntry, currentComposer, 0)
        }

        composable(
            route = "animals",
            enterTransition = EnterTransitionProvider(enterTransition, 16),
            exitTransition  = ExitTransitionProvider(exitTransition, 15)
        ) {
            // The animals tab: back returns to the tab left last; an animal selected by a deep link
            // opens its detail at once (NavigateToAnimalDetail), then onAnimalsAction clears the
            // selection; a class opens its list (NavigationActions 5), an animal its detail
            // (NavigationActions 6).
            ContentScreen(
                isHomeEnabled, onHomeClick, selectedAnimalId, navController, onAnimalsAction, isAnimalFavorite, onMapClick,
                { animal: Animal -> onAnimalFavoriteClick(animal.id) }
            ).invoke(this, it, currentComposer, 0)
        }

        composable(
            route = "animal_list/{classId}",
            arguments = listOf(navArgument("classId") { type = NavType.IntType }),
            enterTransition = EnterTransitionProvider(enterTransition, 0),
            exitTransition  = ExitTransitionProvider(exitTransition, 0),
            // Opening an animal pushes animal_detail on top, so back returns to this list.
            content = animalListContent(navController, onOpenUrl = {})
        )

        composable(
            route = "animal_detail/{animalId}",
            arguments = listOf(navArgument("animalId") { type = NavType.IntType }),
            enterTransition = EnterTransitionProvider(enterTransition, 1),
            exitTransition  = ExitTransitionProvider(exitTransition, 1),
            // The map tile selects the animal for the map and opens the map tab.
            content = animalDetailContent(navController) { animal ->
                onAnimalFavoriteClick(animal.id)
                navController.navigate("map") { launchSingleTop = true }
            }
        )

        composable(
            route = "camera",
            enterTransition = EnterTransitionProvider(enterTransition, 2),
            exitTransition  = ExitTransitionProvider(exitTransition, 2)
        ) {
            // The scan is logged under the camera screen before the id is handed to onAnimalClick
            // (CallbackAdapter kind 1).
            ListScreen(isHomeEnabled, onHomeClick, onAnimalClick).invoke(this, it, currentComposer, 0)
        }

        composable(
            route = "map",
            enterTransition = EnterTransitionProvider(enterTransition, 3),
            exitTransition  = ExitTransitionProvider(exitTransition, 3)
        ) {
            // The park map with the animal selected by the "Карта" tile of its detail (mapZoom),
            // which onMapAction then clears: an animal's card opens its detail; a cafe's menu
            // button opens its place (ActionCallback).
            ContentScreen(
                isHomeEnabled, onHomeClick, isMapEnabled, mapZoom, onMapAction, onMapClick,
                { animal: Animal -> onAnimalClick(animal.id) }, navController
            ).invoke(this, it, currentComposer, 0)
        }

        composable(
            route = "profile",
            enterTransition = EnterTransitionProvider(enterTransition, 4),
            exitTransition  = ExitTransitionProvider(exitTransition, 4)
        ) {
            ProfileScreen(isHomeEnabled, onHomeClick, isProfileEnabled, onMapClick, navController)
                .invoke(this, it, currentComposer, 0)
        }

        composable(
            route = "food_home",
            enterTransition = EnterTransitionProvider(enterTransition, 6),
            exitTransition  = ExitTransitionProvider(exitTransition, 5)
        ) {
            NavGraphContent(navController, 7).invoke(this, it, currentComposer, 0)
        }

        composable(
            route = "food_places",
            enterTransition = EnterTransitionProvider(enterTransition, 7),
            exitTransition  = ExitTransitionProvider(exitTransition, 6)
        ) {
            NavGraphContent(navController, 8).invoke(this, it, currentComposer, 0)
        }

        composable(
            route = "food_cafe/{placeId}",
            arguments = listOf(navArgument("placeId") {
                // Unlike the other ids, placeId is a String, so any path segment matches.
                type = NavType.StringType
            }),
            enterTransition = EnterTransitionProvider(enterTransition, 8),
            exitTransition  = ExitTransitionProvider(exitTransition, 7)
        ) { backStackEntry ->
            NavGraphContent(navController, 9).invoke(this, backStackEntry, currentComposer, 0)
        }

        composable(
            route = "support_appeal",
            enterTransition = EnterTransitionProvider(enterTransition, 9),
            exitTransition = ExitTransitionProvider(exitTransition, 8)
        ) {
            NavGraphContent(navController, 10).invoke(this, it, currentComposer, 0)
        }

        composable(
            route = "personal_account",
            enterTransition = EnterTransitionProvider(enterTransition, 11),
            exitTransition = ExitTransitionProvider(exitTransition, 10)
        ) {
            // isAccountVerified (the offline audio answer) is nullable and passed through
            // unchanged; turning the guides on is reported only through onAccountClick. After
            // signing out or deleting the account, login opens on an empty back stack (NavAction 24).
            PersonalAccountScreen(
                onBackClick = { navController.popBackStack() },
                onEditClick = { NavAction(navController, 24)() },
                isLoading = isAccountVerified,
                onClearOfflineClick = onAccountClick,
                onScrollAction = {}
            )
        }
    }
}
