package app.ui.routes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.data.AnimalRepository
import app.media.layout.AppSpacing
import app.storage.RouteProgressStorage
import app.ui.animalcard.RouteAnimalListItem
import app.ui.animalcard.RouteHeader
import app.ui.animalcard.RouteImageCard
import com.renmefen.app.AppColors
import com.renmefen.app.data.models.Animal
import com.renmefen.app.data.models.ThematicRoute

/**
 * A thematic route (thematic_route_detail/{routeId}): its picture and description, the progress
 * card with the next stop (its "route" opens the route map to it) and the list of its animals, the
 * visited ones marked. The progress is read again each time the screen resumes, e.g. back from the
 * route map where a visit was saved; the progress card's reset clears it (RouteActionCallback).
 */
@Composable
fun RouteDetailContent(
    route: ThematicRoute,
    onBack: () -> Unit,
    onAnimalClick: (Animal) -> Unit,
    onAnimalRouteClick: (Animal) -> Unit
) {
    val context = LocalContext.current
    val storage = remember { RouteProgressStorage(context) }
    var progress by remember(route.id) { mutableStateOf(storage.getRouteProgress(route.id)) }
    LifecycleResumeEffect(route.id) {
        progress = storage.getRouteProgress(route.id)
        onPauseOrDispose { }
    }
    val animals = remember(route) { route.animalsId.mapNotNull { AnimalRepository.findById(it) } }
    val visited = progress?.completedAnimalIds.orEmpty()
    val completed = progress?.isCompleted == true
    val nextAnimal = animals.firstOrNull { it.id !in visited }
    // Raised by the progress card's reset button; RouteActionCallback lowers it after the reset.
    val resetRequested = remember { mutableStateOf<Any?>(false) }
    val routeToReset = remember { mutableStateOf<ThematicRoute?>(route) }

    Column(Modifier.fillMaxSize()) {
        RouteHeader(route.name, onBack)
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = AppSpacing.contentSpacing()),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.contentSpacing())
        ) {
            item { RouteImageCard(route.imageUrl, route.name, Modifier, route.getImageCacheKey()) }
            route.description?.takeIf { it.isNotBlank() }?.let { description ->
                item { Text(description, color = AppColors.disabled) }
            }
            if (animals.isNotEmpty()) {
                item {
                    AnimalListItemContent(
                        "${visited.size}/${animals.size}", completed, nextAnimal ?: animals.last(), true,
                        onAnimalRouteClick, resetRequested
                    ).invoke(this)
                }
            }
            items(animals) { animal ->
                RouteAnimalListItem(animal, { onAnimalClick(animal) }, Modifier, animal.id in visited)
            }
            if (route.isCircular) {
                item { ThematicRouteFinishItem(route).invoke(this) }
            }
            item { ThematicRouteDetailSpacerItem.invoke(this) }
        }
    }

    // The progress card's reset raises the flag: the route's progress is cleared at once and the
    // flag lowered (RouteActionCallback).
    LaunchedEffect(resetRequested.value) {
        if (resetRequested.value == true) {
            @Suppress("UNCHECKED_CAST")
            RouteActionCallback(storage, route, routeToReset, resetRequested as MutableState<Boolean>, 0)()
            progress = storage.getRouteProgress(route.id)
        }
    }
}
