/*
 * Draws one category header for the map search bar, chosen by kind: 1 to 4 select buildings,
 * cafes, amenities and mammals, and any other value, such as 0 or 7, selects birds.
 */
package app.ui.events

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.map.components.CategoryHeader
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions

/** Пункты категорий в MapSearchBar; [kind] выбирает категорию. */
@Composable
internal fun MapSearchBarItems(kind: Int, searchState: MutableState<String>) {
    // Each branch uses one key string twice: its header is active when searchState already holds
    // that key, and a click writes that key, so at most one header shows as active.
    when (kind) {
        1 -> {
            val active = searchState.value == "buildings"
            // remember keeps the same click lambda across recompositions instead of creating a new
            // one each time.
            val onClick = remember { { searchState.value = "buildings" } }
            CategoryHeader("Крытые здания", active, onClick)
        }
        2 -> {
            val active = searchState.value == "cafes"
            val onClick = remember { { searchState.value = "cafes" } }
            CategoryHeader("Заведения", active, onClick)
        }
        3 -> {
            val active = searchState.value == "amenities"
            val onClick = remember { { searchState.value = "amenities" } }
            CategoryHeader("Удобства", active, onClick)
        }
        4 -> {
            val active = searchState.value == "mammals"
            val onClick = remember { { searchState.value = "mammals" } }
            CategoryHeader("Млекопитающие", active, onClick)
        }
        else -> {
            val active = searchState.value == "birds"
            val onClick = remember { { searchState.value = "birds" } }
            CategoryHeader("Птицы", active, onClick)
        }
    }
}
