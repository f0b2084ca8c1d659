/*
 * Serves as the item content of a lazy list of map points. For the given index it renders a
 * StaticPointItem, and the item's click handler is a MapPointSelectAction built from the shared
 * callback, focus manager and three states. The variant only picks the trailing number handed to
 * that action, and each branch remembers its own handler.
 */
package app.map.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import com.renmefen.app.ui.screens.map.models.MapPoint

@Suppress("UNCHECKED_CAST")
internal class MapPointItemContent(
    private val variant: Int,
    private val points: List<MapPoint>,
    private val onPointClick: (MapPoint) -> Unit,
    private val focusManager: FocusManager,
    private val stateOne: MutableState<*>,
    private val stateTwo: MutableState<*>,
    private val stateThree: MutableState<*>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie in 0 until points.size, so the list's item count has to match this
        // list or the lookup throws IndexOutOfBoundsException.
        val point = points[index]
        // Variant 0 passes 0, variant 1 passes 2, variant 2 passes 3, and any other variant passes
        // 1.
        when (variant) {
            0 -> StaticPointItem(
                mapPoint = point,
                onClick = remember(onPointClick, point, focusManager) {
                    // The action is remembered by callback, point and focus manager only;
                    // replacing just the states reuses the earlier action. The cast checks only
                    // the erased function type at runtime.
                    MapPointSelectAction(onPointClick, point, focusManager, stateOne, stateTwo, stateThree, 0) as () -> Unit
                }
            )

            1 -> StaticPointItem(
                mapPoint = point,
                onClick = remember(onPointClick, point, focusManager) {
                    MapPointSelectAction(onPointClick, point, focusManager, stateOne, stateTwo, stateThree, 2) as () -> Unit
                }
            )

            2 -> StaticPointItem(
                mapPoint = point,
                onClick = remember(onPointClick, point, focusManager) {
                    MapPointSelectAction(onPointClick, point, focusManager, stateOne, stateTwo, stateThree, 3) as () -> Unit
                }
            )

            else -> StaticPointItem(
                mapPoint = point,
                onClick = remember(onPointClick, point, focusManager) {
                    MapPointSelectAction(onPointClick, point, focusManager, stateOne, stateTwo, stateThree, 1) as () -> Unit
                }
            )
        }
    }
}
