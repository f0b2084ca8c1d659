/*
 * Serves as the category toggle callback for the map. It clears the selection before changing the
 * category set, so updateMapObjects always sees the new set with nothing selected.
 */
package app.device

import androidx.compose.runtime.MutableState

class CategoryToggleLambda(
    val selectedKey: MutableState<String?>,
    val selectedItem: MutableState<String?>,
    val categories: MutableState<Set<String>>,
    val holder: MapObjectsHolder
) : (String, Boolean) -> Unit {

    // Adds or removes a category filter and clears the current selection.
    override fun invoke(category: String, enabled: Boolean) {
        selectedKey.value = null
        selectedItem.value = null
        // Adding a category already in the set, or removing one that is absent, leaves the set
        // unchanged.
        categories.value = if (enabled) categories.value + category else categories.value - category
        updateMapObjects(selectedKey, selectedItem, categories, holder)
    }
}
