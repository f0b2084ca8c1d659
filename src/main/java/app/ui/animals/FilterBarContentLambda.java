/*
 * Function2 that calls AnimalsScreen again with a search-active flag, a nullable Integer query,
 * five callbacks and the change flags, all captured from the first call. Each time Compose re-runs
 * the scope, invoke passes them to AnimalsScreen unchanged, together with the Composer it
 * receives.
 */
package app.ui.animals;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterBarContentLambda implements Function2 {
    public final int $$changed;
    public final boolean $isSearchActive;
    /**
     * May be null. It is forwarded as it is, without a check or default.
     */
    public final Integer $searchQuery;
    public final Function1 onBookingClick;
    public final Function1 onEventClick;
    public final Function0 onEventsList;
    public final Function1 onSearchActiveChange;
    public final Function0 onSearchQueryChange;

    /**
     * onSearchQueryChange and onEventsList are Function0, while onSearchActiveChange, onEventClick
     * and onBookingClick are Function1. Swapping callbacks of the same arity would compile but
     * route events to the wrong handler.
     */
    public FilterBarContentLambda(boolean isSearchActive, Integer searchQuery, Function0 onSearchQueryChange, Function0 onEventsList, Function1 onSearchActiveChange, Function1 onEventClick, Function1 onBookingClick, int i) {
        this.$isSearchActive = isSearchActive;
        this.$searchQuery = searchQuery;
        this.onSearchQueryChange = onSearchQueryChange;
        this.onEventsList = onEventsList;
        this.onSearchActiveChange = onSearchActiveChange;
        this.onEventClick = onEventClick;
        this.onBookingClick = onBookingClick;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Number) p1).intValue();
        // The boxed int from p1 is ignored. AnimalsScreen receives the stored flags with bit 0
        // set, after updateChangedFlags has processed them.
        AnimalsComposablesKt.AnimalsScreen(this.$isSearchActive, this.$searchQuery, this.onSearchQueryChange, this.onEventsList, this.onSearchActiveChange, this.onEventClick, this.onBookingClick, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
