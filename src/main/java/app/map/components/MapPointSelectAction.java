/*
 * Click action for a map-point search suggestion: it hands a value to onSelected, then passes the
 * matching text to MapSearchComponentsKt.selectSuggestion along with the focus manager and the
 * three search states. Kinds 0 and 1, and any unknown kind, report the whole MapPoint and use its
 * name. Kind 2 reports the point's category and uses that same category as the text.
 */
package app.map.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import com.renmefen.app.ui.screens.map.models.MapPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MapPointSelectAction implements Function0 {
    // Picks which of the action variants runs in invoke().
    public final int kind;
    public final Function1 onSelected;
    public final MapPoint mapPoint;
    public final MutableState queryState;
    public final MutableState expandedState;
    public final MutableState suggestionsState;
    public final FocusManager focusManager;

    /**
     * The MutableState arguments are kept, in order, as the query, expanded and suggestions
     * states, which is the order selectSuggestion receives them in.
     */
    public MapPointSelectAction(Function1 onSelected, MapPoint mapPoint, FocusManager focusManager, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int kind) {
        this.kind = kind;
        this.onSelected = onSelected;
        this.mapPoint = mapPoint;
        this.focusManager = focusManager;
        this.queryState = mutableState;
        this.expandedState = mutableState2;
        this.suggestionsState = mutableState3;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            case 0:
                this.onSelected.invoke(this.mapPoint);
                MapSearchComponentsKt.selectSuggestion(this.focusManager, this.queryState, this.expandedState, this.suggestionsState, this.mapPoint.getName());
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                this.onSelected.invoke(this.mapPoint);
                MapSearchComponentsKt.selectSuggestion(this.focusManager, this.queryState, this.expandedState, this.suggestionsState, this.mapPoint.getName());
                return Unit.INSTANCE;
            // Example: a point named A in category B sends B both to the callback and to
            // selectSuggestion, so the onSelected supplied with kind 2 must accept a category
            // rather than a MapPoint.
            case 2:
                Function1 callback = this.onSelected;
                MapPoint point = this.mapPoint;
                callback.invoke(point.getCategory());
                MapSearchComponentsKt.selectSuggestion(this.focusManager, this.queryState, this.expandedState, this.suggestionsState, point.getCategory());
                return Unit.INSTANCE;
            default:
                this.onSelected.invoke(this.mapPoint);
                MapSearchComponentsKt.selectSuggestion(this.focusManager, this.queryState, this.expandedState, this.suggestionsState, this.mapPoint.getName());
                return Unit.INSTANCE;
        }
    }
}
