/*
 * Handles a category pick by writing new state in a fixed order. It clears the selected item,
 * stores the category and resets items, then hands that state to applyCategorySelection, and
 * finally resets query, sort and page.
 */
package app.ui.login

import androidx.compose.runtime.MutableState
import app.ui.catalog.CatalogSource
import app.ui.catalog.applyCategorySelection
import app.ui.catalog.resetFilterState

internal class CategorySelectHandler(
    private val selectedItem: MutableState<Any?>,
    private val selectedCategory: MutableState<String?>,
    private val items: MutableState<Any?>,
    private val source: CatalogSource,
    private val query: MutableState<Any?>,
    private val sort: MutableState<Any?>,
    private val page: MutableState<Any?>
) : (String) -> Unit {
    override fun invoke(category: String) {
        selectedItem.value = null
        selectedCategory.value = category
        items.value = Q4.D_2.a
        // This runs after the three writes above, so it sees the new category and a cleared
        // selection.
        applyCategorySelection(selectedItem, selectedCategory, items, source)
        resetFilterState(query, sort, page)
    }
}
