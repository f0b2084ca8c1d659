package app.ui.routes

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.animals.AnimalMapLambda
import app.profile.DispatchLambda
import app.profile.IndexGetterLambda

/**
 * p1 must be a LazyGridScope for variant 2 and a LazyListScope otherwise, or the cast throws
 * ClassCastException.
 */
class RouteListContent(
    private val variant: Int,
    private val itemContent: (Route) -> Unit,
    private val items: List<Route>
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (variant) {
            0 -> {
                val scope = p1 as LazyListScope
                // Only variant 0 adds one extra item after the routes.
                scope.items(items.size, null, IndexGetterLambda(items, 1), composableLambdaInstance(-632812321, true, LazyItemContent(0, itemContent, items)))
                scope.item(content = AllRoutesLambdas.lambda2)
            }
            1 -> {
                val scope = p1 as LazyListScope
                scope.items(items.size, null, IndexGetterLambda(items, 3), composableLambdaInstance(-632812321, true, LazyItemContent(1, itemContent, items)))
            }
            2 -> {
                val scope = p1 as LazyGridScope
                scope.items(items.size, null, null, IndexGetterLambda(items, 7), composableLambdaInstance(699646206, true, LazyItemContent(2, itemContent, items)))
            }
            else -> {
                val scope = p1 as LazyListScope
                // Only this branch passes a key function; the others pass null keys.
                scope.items(items.size, DispatchLambda(15, AnimalMapLambda(2), items), IndexGetterLambda(items, 10), composableLambdaInstance(-632812321, true, LazyItemContent(4, itemContent, items)))
            }
        }
    }
}
