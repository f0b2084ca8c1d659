package app.ui.routes

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.navigation.ModelItem
import app.ui.onTabSelected
import com.renmefen.app.data.models.ThematicRoute

/**
 * Kind 1 of RouteActionCallback (an R8 class merged with the route screens' callbacks), moved here:
 * the tab history's back step, which belongs to the main screen.
 */
class RouteActionCallback2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : () -> Unit {
    override fun invoke() {
        val first = first
        val second = second
        val third = third
        val fourth = fourth
        run {
                // Снимаем последний элемент списка и передаём его в onTabSelected
                first as SnapshotStateList<ModelItem>
                // An empty list makes this a no-op. Otherwise the last item is removed before
                // onTabSelected receives it and the shortened list.
                if (first.isNotEmpty()) {
                    val tabToDelete = first.removeAt(first.lastIndex)
                    val route = tabToDelete.route
                    onTabSelected(
                        second as List<ThematicRoute>,
                        third as ModelItem,
                        first,
                        fourth as androidx.navigation.NavHostController,
                        tabToDelete,
                        false
                    )
                }
            }
    }
}
