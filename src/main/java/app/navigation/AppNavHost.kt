package app.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.analytics.Analytics

@Composable
internal fun AppNavHost(
    navController: NavHostController,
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
    // Onboarding navigates to login without popping itself, so back from login returns to
    // onboarding.
    NavHost(
        navController = navController,
        startDestination = "onboarding"
    ) {
        composable("onboarding") {
            OnboardingScreen(
                onFinish = { navController.navigate("login") }
            )
        }

        composable("login") {
            AppScaffold(
                title = null,
                currentRoute = "login",
                onItemSelected = { route ->
                    navController.navigate(route) {
                        // Popping up to the graph root, inclusively, clears the whole back stack,
                        // so back from the chosen screen never returns to login.
                        popUpTo(0) { inclusive = true }
                        // Avoids stacking a second copy when the chosen route is already the top
                        // entry.
                        launchSingleTop = true
                    }
                }
            ) {
                LoginScreen()
            }
        }

        // homeTabIndex is shared by home, all_routes, thematic_routes and thematic_route_detail.
        composable(
            route = "home",
            enterTransition = EnterTransitionProvider(enterTransition, 10),
            exitTransition  = ExitTransitionProvider(exitTransition, 16)
        ) {
            // Home, animals, map and profile all route onItemSelected to onMapClick.
            HomeScreen(
                isCameraEnabled = isHomeEnabled,
                onHomeClick = onHomeClick,
                homeOption = homeOption,
                tabIndex = homeTabIndex,
                onItemSelected = onMapClick,
                navController = navController
            )
        }

        composable(
            route = "all_routes",
            enterTransition = EnterTransitionProvider(enterTransition, 5),
            exitTransition  = ExitTransitionProvider(exitTransition, 9)
        ) {
            AllRoutesScreen(
                tabIndex = homeTabIndex,
                onBack = { navController.popBackStack() },
                onSelectRoute = { route ->
                    val realRouteId = route.id ?: return@AllRoutesScreen
                    val animalId = (route.animalIds ?: emptyList()).firstOrNull()

                    if (animalId != null) {
                        // Both ids must be Ints to fill the IntType arguments of route_map.
                        navController.navigate("route_map/$realRouteId/$animalId")
                    } else {
                        navController.navigate("thematic_route_detail/$realRouteId")
                    }
                }
            )
        }

        composable(
            route = "all_news",
            enterTransition = EnterTransitionProvider(enterTransition, 12),
            exitTransition  = ExitTransitionProvider(exitTransition, 11)
        ) {
            AllNewsScreen(
                onBack = { navController.popBackStack() },
                onOpenNews = { newsId ->
                    navController.navigate("news_detail/$newsId")
                }
            )
        }

        // The argument is IntType, so newsId must be an Int. If arguments are missing, nothing is
        // composed.
        composable(
            route = "news_detail/{newsId}",
            arguments = listOf(navArgument("newsId") { type = NavType.IntType }),
            enterTransition = EnterTransitionProvider(enterTransition, 13),
            exitTransition  = ExitTransitionProvider(exitTransition, 12)
        ) { backStackEntry ->
            val newsId = backStackEntry.arguments?.getInt("newsId") ?: return@composable

            NewsDetailScreen(
                newsId = newsId,
                onBack = { navController.popBackStack() }
            )
        }

        // No transitions are given here, so the NavHost defaults apply; the same holds for
        // thematic_routes and route_map.
        composable(
            route = "all_events"
        ) {
            AllEventsScreen(
                onBack = { navController.popBackStack() },
                onOpenEvent = { navController.navigate("event_detail/$it") }
            )
        }

        composable(
            route = "event_detail/{eventId}",
            arguments = listOf(navArgument("eventId") { type = NavType.IntType }),
            enterTransition = EnterTransitionProvider(enterTransition, 14),
            exitTransition  = ExitTransitionProvider(exitTransition, 13)
        ) { backStackEntry ->
            val eventId = backStackEntry.arguments?.getInt("eventId") ?: return@composable

            EventDetailScreen(
                eventId = eventId,
                onBack = { navController.popBackStack() }
            )
        }

        composable(
            route = "thematic_routes"
        ) {
            ThematicRoutesScreen(
                tabIndex = homeTabIndex,
                onBack = { navController.popBackStack() },
                onSelectRoute = { routeId -> navController.navigate("thematic_route_detail/$routeId") }
            )
        }

        composable(
            route = "thematic_route_detail/{routeId}",
            arguments = listOf(navArgument("routeId") { type = NavType.IntType }),
            enterTransition = EnterTransitionProvider(enterTransition, 15),
            exitTransition  = ExitTransitionProvider(exitTransition, 14)
        ) { backStackEntry ->
            val routeId = backStackEntry.arguments?.getInt("routeId") ?: return@composable
            RouteDetailScreen(
                routeId = routeId,
                tabIndex = homeTabIndex,
                onBack = { navController.popBackStack() },
                onOpenAnimal = onAnimalClick,
                onAnimalSelect = RouteMapNavigator(navController, routeId)
            )
        }

        composable(
            route = "route_map/{routeId}/{animalId}",
            arguments = listOf(
                navArgument("routeId") { type = NavType.IntType },
                navArgument("animalId") { type = NavType.IntType }
            )
        ) { backStackEntry ->
            val routeId = backStackEntry.arguments?.getInt("routeId") ?: return@composable
            // Both arguments are required; if either is missing, the entry renders nothing.
            val animalId = backStackEntry.arguments?.getInt("animalId") ?: return@composable

            RouteAnimalMapScreen(
                routeId = routeId,
                animalId = animalId,
                onBack = { navController.popBackStack() }
            )
        }

        composable(
            route = "animals",
            enterTransition = EnterTransitionProvider(enterTransition, 16),
            exitTransition  = ExitTransitionProvider(exitTransition, 15)
        ) {
            ContentScreen(
                isCameraEnabled = isHomeEnabled,
                onHomeClick = onHomeClick,
                selectedAnimalId = selectedAnimalId,
                navController = navController,
                onAction = onAnimalsAction,
                isFavorite = isAnimalFavorite,
                onItemSelected = onMapClick,
                onFavoriteClick = { animalId ->
                    onAnimalFavoriteClick(animalId)
                }
            )
        }

        composable(
            route = "animal_list/{classId}",
            arguments = listOf(navArgument("classId") { type = NavType.IntType }),
            enterTransition = EnterTransitionProvider(enterTransition, 0),
            exitTransition  = ExitTransitionProvider(exitTransition, 0)
        ) { backStackEntry ->
            val classId = backStackEntry.arguments?.getInt("classId") ?: return@composable
            // Opening an animal pushes animal_detail on top, so back returns to this list.
            AnimalListScreen(
                classId = classId,
                onBack = { navController.popBackStack() },
                onOpenDetail = { animal ->
                    navController.navigate("animal_detail/${animal.id}")
                },
                onFavoriteClick = onAnimalFavoriteClick
            )
        }

        composable(
            route = "animal_detail/{animalId}",
            arguments = listOf(navArgument("animalId") { type = NavType.IntType }),
            enterTransition = EnterTransitionProvider(enterTransition, 1),
            exitTransition  = ExitTransitionProvider(exitTransition, 1)
        ) { backStackEntry ->
            val animalId = backStackEntry.arguments?.getInt("animalId") ?: return@composable
            // Opening a related animal pushes another animal_detail entry, so each back press
            // returns to the previous animal.
            AnimalDetailScreen(
                animalId = animalId,
                onOpenAnimal = { openedId ->
                    navController.navigate("animal_detail/$openedId")
                },
                onFavoriteClick = onAnimalFavoriteClick
            )
        }

        composable(
            route = "camera",
            enterTransition = EnterTransitionProvider(enterTransition, 2),
            exitTransition  = ExitTransitionProvider(exitTransition, 2)
        ) {
            // The scan is logged under the camera screen before the id is handed to onAnimalClick.
            // CallbackAdapter kind 1 logs the same event.
            CameraScanScreen(
                isCameraEnabled = isHomeEnabled,
                onHomeClick = onHomeClick,
                onOpenAnimal = { animalId ->
                    Analytics.logEvent(
                        screenName = "camera",
                        eventName = "open_animal_from_qr",
                        params = mapOf("animal_id" to animalId)
                    )
                    onAnimalClick(animalId)
                }
            )
        }

        composable(
            route = "map",
            enterTransition = EnterTransitionProvider(enterTransition, 3),
            exitTransition  = ExitTransitionProvider(exitTransition, 3)
        ) {
            MapScreen(
                isCameraEnabled = isHomeEnabled,
                onHomeClick = onHomeClick,
                isMapEnabled = isMapEnabled,
                mapZoom = mapZoom,
                onItemSelected = onMapClick,
                onMapAction = onMapAction,
                onOpenAnimal = { animal ->
                    onAnimalClick(animal.id)
                    navController.navigate("animal_detail/${animal.id}")
                },
                onOpenFoodSpot = { spot ->
                    when (spot.type) {
                        FoodSpotType.SHOP -> Unit
                        FoodSpotType.FEED_DISPENSER -> navController.navigate("food_places")
                        // The cafe id travels as text, because food_cafe declares placeId as
                        // StringType.
                        FoodSpotType.CAFE -> navController.navigate("food_cafe/${spot.id}")
                    }
                }
            )
        }

        composable(
            route = "profile",
            enterTransition = EnterTransitionProvider(enterTransition, 4),
            exitTransition  = ExitTransitionProvider(exitTransition, 4)
        ) {
            ProfileScreen(
                isCameraEnabled = isHomeEnabled,
                onHomeClick = onHomeClick,
                isProfileEnabled = isProfileEnabled,
                onItemSelected = onMapClick,
                onOpenPersonalAccount = { navController.navigate("personal_account") }
            )
        }

        composable(
            route = "food_home",
            enterTransition = EnterTransitionProvider(enterTransition, 6),
            exitTransition  = ExitTransitionProvider(exitTransition, 5)
        ) {
            FoodHomeScreen(
                onBack = { navController.popBackStack() },
                onOpenPlaces = { navController.navigate("food_places") },
                onOpenMap = {
                    navController.navigate("map") {
                        // This only prevents a duplicate when map is already the top entry. From
                        // this screen it pushes map above food_home, so back returns here.
                        launchSingleTop = true
                    }
                }
            )
        }

        composable(
            route = "food_places",
            enterTransition = EnterTransitionProvider(enterTransition, 7),
            exitTransition  = ExitTransitionProvider(exitTransition, 6)
        ) {
            FoodPlacesScreen(
                onBack = { navController.popBackStack() },
                onOpenMap = {
                    navController.navigate("map") {
                        // As in food_home, map is pushed above this screen unless it is already on
                        // top.
                        launchSingleTop = true
                    }
                },
                onOpenPlace = { place ->
                    navController.navigate("food_cafe/${place.id}")
                }
            )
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
            val placeId = backStackEntry.arguments?.getString("placeId")
                ?: return@composable

            FoodCafeScreen(
                placeId = placeId,
                onBack = { navController.popBackStack() }
            )
        }

        composable(
            route = "support_appeal",
            enterTransition = EnterTransitionProvider(enterTransition, 9),
            exitTransition = ExitTransitionProvider(exitTransition, 8)
        ) {
            SupportAppealScreen(
                onBack = { navController.popBackStack() }
            )
        }

        composable(
            route = "personal_account",
            enterTransition = EnterTransitionProvider(enterTransition, 11),
            exitTransition = ExitTransitionProvider(exitTransition, 10)
        ) {
            // isAccountVerified is nullable and passed through unchanged. Changes are reported
            // only through onAccountClick.
            PersonalAccountScreen(
                onBack = { navController.popBackStack() },
                isAccountVerified = isAccountVerified,
                onVerifiedChange = onAccountClick
            )
        }
    }
}
