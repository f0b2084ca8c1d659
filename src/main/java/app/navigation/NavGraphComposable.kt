/*
 * Builds the content lambdas for navigation destinations and a pager. The animal list and animal
 * detail lambdas each read an integer argument from the back stack entry, resolve it to a category
 * or an animal, and show the matching screen. The onboarding lambda shows one page of a list. Back
 * actions pop the given NavController, and choosing an animal in the list navigates to the
 * "animal_detail/{id}" route that the detail lambda reads.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.data.AnimalRepository
import app.onboarding.OnboardingPage
import app.onboarding.OnboardingPageContent
import app.ui.animals.AnimalDetailScreen
import app.ui.animals.AnimalListScreen
import app.util.AppUtils
import com.renmefen.app.data.models.Animal

// Composable: экран списка животных
internal fun animalListContent(
    owner: NavController,
    onOpenUrl: (String) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = animalList@{ backStackEntry ->
    val args = backStackEntry.arguments
    // With no arguments or no "classId", the lambda returns early and the destination stays empty.
    val classId = args?.getInt("classId") ?: return@animalList
    // A classId that matches no category also leaves the destination empty.
    val category = AppUtils.getAnimalCategories().find { it.classId == classId }
        ?: return@animalList

    AnimalListScreen(
        tabIndex = classId,
        title = category.name,
        onBackClick = { owner.popBackStack() },
        onSelect = onOpenUrl,
        onLoad = { animalId ->
            owner.navigate("animal_detail/${animalId.toInt()}")
        },
    )
}

// Composable: экран детальной информации о животном
internal fun animalDetailContent(
    owner: NavController,
    onSelect: (Animal) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = animalDetail@{ backStackEntry ->
    val args = backStackEntry.arguments
    val animalId = args?.getInt("animalId") ?: return@animalDetail

    // The keyless remember runs the repository lookup once while this content stays composed, and
    // a null result leaves the destination empty.
    val animal = remember { AnimalRepository.findById(animalId) }
        ?: return@animalDetail

    AnimalDetailScreen(
        animal = animal,
        onBackClick = { owner.popBackStack() },
        onSelect = onSelect,
    )
}

// Composable: страница онбординга
internal fun onboardingPageContent(
    pages: List<OnboardingPage>,
    pagerState: PagerState,
): @Composable PagerScope.(Int) -> Unit = { index ->
    OnboardingPageContent(
        page = pages[index],
        index = pagerState.currentPage,
        count = pages.size,
    )
}
