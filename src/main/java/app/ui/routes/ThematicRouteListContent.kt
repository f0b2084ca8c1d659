/*
 * Builds the scrolling body of a thematic route screen as one lazy column. In order it shows the
 * header image, an optional duration and distance line, a finish item for circular routes and the
 * description. Then come the animal list section, the route's animals as numbered items, the
 * parsed stops with section headers and a bottom spacer. Callbacks and the visible stop count are
 * passed through to the child items unchanged.
 */
package app.ui.routes

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.AppFonts
import app.ui.animalcard.RouteImageCard
import com.renmefen.app.data.models.Animal
import com.renmefen.app.data.models.ThematicRoute

/**
 * Renders route details followed by the route's animals and its stops.
 */
@Composable
internal fun ThematicRouteListContent(
    route: ThematicRoute,
    stops: ArrayList<Animal>,
    visibleRouteStops: List<ParsedRouteStop>,
    visitedZoo: String?,
    showFullList: Boolean,
    visitedAnimal: Animal?,
    isVisitedZooSplit: Boolean,
    onClose: (Animal) -> Unit,
    visibleStopCount: MutableState<Int>,
    onStopClick: (Animal) -> Unit
) {
    // The height is capped at the screen height, so the list never grows past one screen.
    LazyColumn(modifier = Modifier.heightIn(max = LocalConfiguration.current.screenHeightDp.dp)) {
        item {
            RouteImageCard(
                route.imageUrl,
                route.name,
                null,
                route.imageCacheKey
            )
        }

        // Blank or null parts are dropped. For example, duration "2 h" with a blank distance gives
        // just "2 h", and with neither part no item is added.
        val meta = listOfNotNull(
            route.duration?.takeIf { it.isNotBlank() },
            route.distance?.takeIf { it.isNotBlank() },
        ).joinToString(" · ")
        if (meta.isNotBlank()) {
            item {
                Text(
                    text = meta,
                    color = AppColors.disabled,
                    fontSize = AppDimensions.adaptiveSp(
                        12f,
                        14f,
                        16f,
                        18f
                    ),
                    fontFamily = AppFonts.primary,
                )
            }
        }

        if (route.isCircular) {
            item {
                // The call's result is invoked with this item scope.
                ThematicRouteFinishItem(
                    route = route,
                ).invoke(this)
            }
        }

        item {
            // A null or blank description is replaced by a fixed default text.
            val routeBody = route.description.orEmpty().ifBlank {
                "Тематический маршрут по зоопарку с подборкой животных для комфортной прогулки. Следуйте " +
                    "по точкам в удобном порядке, чтобы оптимально распределить время и увидеть самое интересное."
            }
            Text(
                text = routeBody,
                color = AppColors.disabled,
                fontSize = AppDimensions.adaptiveSp(12f, 14f, 16f, 18f),
                fontFamily = AppFonts.primary,
            )
        }

        item {
            AnimalListItemContent(
                visitedZoo = visitedZoo,
                showFullList = showFullList,
                visitedAnimal = visitedAnimal,
                isVisitedZooSplit = isVisitedZooSplit,
                onClose = onClose,
                visibleStopCount = visibleStopCount
            )
        }

        if (stops.isNotEmpty()) {
            // Keys are animal ids, which must be unique within the list. The number shown is
            // routeOrder when set, otherwise the 1-based position; for example, index 2 without
            // routeOrder shows 3.
            itemsIndexed(stops, key = { _, animal -> animal.animalId }) { index, animal ->
                CompositionLocalProvider(
                    LocalRouteStop provides animal.animalId
                ) {
                    AnimalItem(
                        animal = animal,
                        orderNumber = animal.routeOrder ?: (index + 1),
                        isExpanded = false,
                        onToggle = { onStopClick(animal) }
                    )
                }
            }
        }

        if (visibleRouteStops.isNotEmpty()) {
            // Keys are list positions. Regular stops are numbered index + 1 across the whole list
            // with section headers counted, so a stop after one header shows 2.
            itemsIndexed(visibleRouteStops, key = { index, _ -> index }) { index, item ->
                if (item.isRegular) {
                    RouteStopItem(stop = item, index = index + 1)
                } else {
                    // Any non-regular entry is drawn as a section header: a divider followed by
                    // its title.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                        thickness = 1.dp,
                        color = Color(0xFFE4E4E4)
                    )
                    Text(
                        text = item.title,
                        fontSize = 16.sp,
                        color = Color(0xFF00A2B1),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                    )
                }
            }
        }

        // Leaves 100 dp of empty space after the last item.
        item { Spacer(modifier = Modifier.height(100.dp)) }
    }
}
