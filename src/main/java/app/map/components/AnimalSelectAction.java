/*
 * Click action for one search suggestion: it reports the chosen item through onSelected, then
 * calls MapSearchComponentsKt.selectSuggestion with the focus manager, the three search states and
 * the item's display name. The kind field only decides how item is read, and kinds 0, 1 and 2
 * behave identically, treating item as an Animal. The callback runs before selectSuggestion, so
 * the listener sees the choice first.
 */
package app.map.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import com.renmefen.app.data.models.Animal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnimalSelectAction implements Function0 {
    // Picks which of the action variants runs in invoke().
    public final int kind;
    public final Function1 onSelected;
    /**
     * Either an Animal or an AmenityFilters.Amenity, depending on kind; a mismatch throws
     * ClassCastException when invoke runs, before onSelected is called.
     */
    public final Object item;
    public final MutableState queryState;
    public final MutableState expandedState;
    public final MutableState suggestionsState;
    public final FocusManager focusManager;

    /**
     * The three MutableState arguments are stored, in order, as the query, expanded and
     * suggestions states, and they are passed to selectSuggestion in that same order.
     */
    public AnimalSelectAction(Function1 onSelected, Object item, FocusManager focusManager, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int kind) {
        this.kind = kind;
        this.onSelected = onSelected;
        this.item = item;
        this.focusManager = focusManager;
        this.queryState = mutableState;
        this.expandedState = mutableState2;
        this.suggestionsState = mutableState3;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            // Example: an Animal with id 7 makes onSelected receive 7, and selectSuggestion
            // receive the animal's name; the Integer id is passed through unchanged, null
            // included.
            case 0:
                Animal animal = (Animal) this.item;
                Integer id = animal.getId();
                this.onSelected.invoke(id);
                MapSearchComponentsKt.selectSuggestion(this.focusManager, this.queryState, this.expandedState, this.suggestionsState, animal.getName());
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                Animal animal2 = (Animal) this.item;
                Integer id2 = animal2.getId();
                this.onSelected.invoke(id2);
                MapSearchComponentsKt.selectSuggestion(this.focusManager, this.queryState, this.expandedState, this.suggestionsState, animal2.getName());
                return Unit.INSTANCE;
            case 2:
                Animal animal3 = (Animal) this.item;
                Integer id3 = animal3.getId();
                this.onSelected.invoke(id3);
                MapSearchComponentsKt.selectSuggestion(this.focusManager, this.queryState, this.expandedState, this.suggestionsState, animal3.getName());
                return Unit.INSTANCE;
            default:
                // Any other kind expects an amenity: the callback gets its key, the field its name.
                AmenityFilters.Amenity amenityItem = (AmenityFilters.Amenity) this.item;
                Object obj = amenityItem.getKey();
                this.onSelected.invoke(obj);
                MapSearchComponentsKt.selectSuggestion(this.focusManager, this.queryState, this.expandedState, this.suggestionsState, amenityItem.getName());
                return Unit.INSTANCE;
        }
    }
}
