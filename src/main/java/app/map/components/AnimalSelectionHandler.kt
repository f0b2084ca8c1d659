/*
 * Turns an id callback into a function of Animal for when a suggestion is picked. It reports the
 * animal's id and then passes the animal's name, together with the search-text, expanded and focus
 * states, to selectSuggestion. The class only holds references to these MutableStates, which are
 * supplied by its caller.
 */
package app.map.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.renmefen.app.data.models.Animal

internal class AnimalSelectionHandler(
    private val onAnimalSelected: (Int?) -> Unit,
    private val focusManager: FocusManager,
    private val searchTextState: androidx.compose.runtime.MutableState<String>,
    private val expandedState: androidx.compose.runtime.MutableState<Boolean>,
    private val isFocusedState: androidx.compose.runtime.MutableState<Boolean>,
) : (Animal) -> kotlin.Unit {

    override operator fun invoke(animal: Animal) {
        // The id is reported before the search field, the expanded flag and the focus flag are
        // updated.
        onAnimalSelected(animal.id)
        selectSuggestion(
            focusManager,
            searchTextState,
            expandedState,
            isFocusedState,
            animal.name,
        )
    }
}
