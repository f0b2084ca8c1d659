/*
 * Builds the detail screen for one thematic route: a header showing the route name with a back
 * action, above a full-size lazy column. That column holds a single item,
 * ThematicRouteListContent, which receives the route, its animals, the selection and loading
 * flags, and the click callbacks. The column's content lambda is remembered and rebuilt only when
 * one of its nine keys changes.
 */
package app.ui.routes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.animalcard.RouteHeader
import app.media.layout.AppSpacing
import com.renmefen.app.data.models.Animal
import com.renmefen.app.data.models.ThematicRoute

class ThematicRouteDetailContent(
    val route: ThematicRoute,
    val onBack: () -> Unit,
    val header: String,
    val expanded: Boolean,
    val selectedAnimal: Animal?,
    val loading: Boolean,
    val onAnimalClick: (Animal) -> Unit,
    val animals: ArrayList<Animal>,
    val onAnimalSelected: (Animal) -> Unit,
    val orderedAnimals: List<Animal>,
    val expandedState: MutableState<Int>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The header sits outside the LazyColumn, so it stays fixed while only the list below it
        // scrolls.
        Column(Modifier.fillMaxSize()) {
            // subtitle is always null here, so the header shows only the title.
            RouteHeader(
                title = route.name,
                onBack = onBack,
                subtitle = null
            )
            // AppSpacing.contentSpacing() sets both the horizontal padding and the gap between
            // items; with only one item, no gap ever appears.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = AppSpacing.contentSpacing()),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(AppSpacing.contentSpacing()),
                content = remember(
                    route,
                    header,
                    expanded,
                    selectedAnimal,
                    loading,
                    onAnimalClick,
                    animals,
                    onAnimalSelected,
                    orderedAnimals
                ) {
                    // The argument order differs from the constructor: animals and orderedAnimals
                    // come right after route.
                    // The list content is composed as one item of this LazyColumn.
                    {
                        // As a single item, all of ThematicRouteListContent is composed and
                        // measured together whenever this item is visible.
                        item {
                            ThematicRouteListContent(
                                route,
                                animals,
                                orderedAnimals,
                                header,
                                expanded,
                                selectedAnimal,
                                loading,
                                onAnimalClick,
                                expandedState,
                                onAnimalSelected
                            )
                        }
                    }
                }
            )
        }
    }
}
