/*
 * Fills a lazy list or lazy grid with the given items, with the variant choosing the scope type
 * and wiring. Variants 0, 1 and any value above 2 cast the receiver to LazyListScope, and variant
 * 2 casts it to LazyGridScope, so a receiver of the other type throws ClassCastException. Only
 * variant 0 appends AllRoutesSpacerItem after the items.
 */
package app.ui.routes

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.ui.animals.AnimalMapLambda
import app.profile.IndexGetterLambda

class RouteListContent(
    private val variant: Int,
    private val itemContent: Function1<*, *>,
    private val items: List<*>
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (variant) {
            0 -> {
                val scope = p1 as LazyListScope
                scope.items(items.size, null, IndexGetterLambda(items, 1), LazyItemContent(0, itemContent, items))
                scope.item(content = AllRoutesSpacerItem)
            }
            1 -> {
                val scope = p1 as LazyListScope
                scope.items(items.size, null, IndexGetterLambda(items, 3), LazyItemContent(1, itemContent, items))
            }
            2 -> {
                val scope = p1 as LazyGridScope
                // Grid items take an extra span argument, passed as null here; the
                // IndexGetterLambda fills the content-type slot, as in the list branches.
                scope.items(items.size, null, null, IndexGetterLambda(items, 7), LazyItemContent(2, itemContent, items))
            }
            else -> {
                val scope = p1 as LazyListScope
                // Only this branch passes a key function (the item's key by AnimalMapLambda kind 2);
                // the others pass null keys.
                val itemKey = AnimalMapLambda(2)
                // The !! makes any item whose key comes out null throw during composition.
                scope.items(items.size, { index -> itemKey(items[index])!! }, IndexGetterLambda(items, 10), LazyItemContent(4, itemContent, items))
            }
        }
    }
}
