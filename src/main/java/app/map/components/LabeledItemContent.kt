/*
 * Renders one amenity row of a filter list as an AmenityItem. Its switch is wired to
 * onSelectAction, and its other action to onItemAction, which also resets the shared search,
 * expansion and focus state.
 */
package app.map.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import app.map.components.AmenityFilters.Amenity

/**
 * Item content for a lazy list, called with the item scope and the index into items.
 */
class LabeledItemContent(
    val items: List<Amenity>,
    val selectedKeys: Set<Any?>,
    val onSelectAction: (Amenity, Any?) -> Unit,
    val onItemAction: (Amenity) -> Unit,
    val focusManager: FocusManager,
    val searchText: MutableState<String>,
    val isExpanded: MutableState<Boolean>,
    val isFocused: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
            scope: LazyItemScope,
            index: Int
    ) {
        // index must lie within items or this access throws, so the item count given to the lazy
        // list has to match items.size.
        val item = items[index]
        val name: String = item.name
        val amenityKey: String = item.key
        // The switch is on unless the amenityKey is in selectedKeys (the hidden amenities).
        val isUnselected = !selectedKeys.contains(amenityKey)
        val selectCb = remember(onSelectAction, item) {
            { value: Boolean ->
                onSelectAction(item, value)
            }
        }
        // onItemAction runs before the reset, so it still sees the current search text. Afterwards
        // focus is cleared, the query is emptied, and both dropdown flags are set to false.
        val closeCb = remember(onItemAction, item, focusManager) {
            {
                onItemAction(item)
                focusManager.clearFocus()
                searchText.value = ""
                isExpanded.value = false
                isFocused.value = false
            }
        }
        AmenityItem(
                name,
                amenityKey,
                isUnselected,
                selectCb,
                closeCb
        )
    }
}
