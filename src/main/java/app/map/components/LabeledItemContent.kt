package app.map.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.ui.focus.FocusManager
import app.profile.AmenityItem

/**
 * Item content for a lazy list, called with the item scope, the index into items, the composer and
 * change flags.
 */
class LabeledItemContent(
    val items: List<AmenityItem>,
    val selectedKeys: Set<Any?>,
    val onSelectAction: (AmenityItem, Any?) -> Unit,
    val onItemAction: (AmenityItem) -> Unit,
    val focusManager: FocusManager,
    val searchText: MutableState<String>,
    val isExpanded: MutableState<Boolean>,
    val isFocused: MutableState<Boolean>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
            scope: LazyItemScope,
            index: Int,
            composer: Composer,
            changed: Int
    ) {
        // The index must lie within items; an index out of range throws before anything is drawn.
        val item = items[index]
        val name: String = item.component1()
        val amenityKey: String = item.component2()
        // The item counts as selected only when its amenityKey is in selectedKeys.
        val isUnselected = !selectedKeys.contains(amenityKey)
        // The select callback is rebuilt only when onSelectAction or the item changes.
        val selectCb = composer.cache(composer.changed(onSelectAction) or composer.changed(item)) {
            { value: Any? ->
                onSelectAction(item, value)
            }
        }
        val closeCb = composer.cache(composer.changed(onItemAction) or composer.changed(item) or
                composer.changedInstance(focusManager)) {
            {
                // The item action runs first, then focus is cleared, the search text emptied and
                // the dropdown collapsed.
                onItemAction(item)
                focusManager.clearFocus()
                searchText.value = ""
                isExpanded.value = false
                isFocused.value = false
            }
        }
        amenityItem(
                name,
                amenityKey,
                isUnselected,
                selectCb,
                closeCb,
                composer,
                0
        )
    }
}
