/*
 * Click callbacks for two rows of tabs, chosen by kind. Kinds 0 to 2 log animal_list events and
 * select index 0, 1 or 2. Kind 3, kind 4 and any other value log animals root_tab events and also
 * select 0, 1 or 2. Every branch logs an event with an empty property map first, then writes the
 * index to the shared MutableIntState.
 */
package app.ui.animals;

import androidx.compose.runtime.MutableIntState;

import app.analytics.Analytics;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class TabSelectHandler implements Function0 {
    public final int kind;
    public final MutableIntState $tabState$delegate;

    public TabSelectHandler(MutableIntState tabState, int i) {
        this.kind = i;
        this.$tabState$delegate = tabState;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                Analytics.track("animal_list", "tab_all", MapsKt.emptyMap());
                this.$tabState$delegate.setIntValue(0);
                obj = Unit.INSTANCE;
                break;
            case 1:
                Analytics.track("animal_list", "tab_nearby", MapsKt.emptyMap());
                this.$tabState$delegate.setIntValue(1);
                obj = Unit.INSTANCE;
                break;
            case 2:
                Analytics.track("animal_list", "tab_popular", MapsKt.emptyMap());
                this.$tabState$delegate.setIntValue(2);
                obj = Unit.INSTANCE;
                break;
            // From here on, each listed kind selects kind minus 3, so kind 4 selects 1.
            case 3:
                Analytics.track("animals", "root_tab_nearby", MapsKt.emptyMap());
                this.$tabState$delegate.setIntValue(0);
                obj = Unit.INSTANCE;
                break;
            case 4:
                Analytics.track("animals", "root_tab_popular", MapsKt.emptyMap());
                this.$tabState$delegate.setIntValue(1);
                obj = Unit.INSTANCE;
                break;
            // Catches 5 and any other unlisted value, including negatives, and writes index 2.
            default:
                Analytics.track("animals", "root_tab_classes", MapsKt.emptyMap());
                this.$tabState$delegate.setIntValue(2);
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
