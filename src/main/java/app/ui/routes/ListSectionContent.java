/*
 * Holds a list, a selection callback and an action callback. When Compose invokes it with a
 * Composer, it re-runs one section composable with them. The captured changedFlags, with the
 * lowest bit set, pass through updateChangedFlags into that call, which forces it to run rather
 * than skip.
 */
package app.ui.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.compose.ThematicRoutesSectionKt;
import app.ui.food.FoodHomeScreenKt;

/**
 * Restart lambda that re-invokes a section composable with the captured list and callbacks. kind 0
 * uses ThematicRoutesScreen, kind 1 FoodHomeContent, and any other kind ThematicRoutesSection.
 */
public final class ListSectionContent implements Function2 {

    public final List items;
    public final Function1 onSelect;
    public final Function0 onAction;
    public final int changedFlags;
    public final int kind;

    /**
     * Always sets kind 1, so instances built here always lead to FoodHomeContent.
     */
    public ListSectionContent(List items, Function0 onAction, Function1 onSelect, int changedFlags) {
        this.kind = 1;
        this.items = items;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    /**
     * onSelect comes before onAction here, the reverse of the kind-1 constructor.
     */
    public ListSectionContent(List items, Function1 onSelect, Function0 onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int f = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                List list = this.items;
                // Kinds 0 and 1 pass onAction before onSelect, while the default branch passes
                // onSelect first.
                ThematicRoutesScreenKt.ThematicRoutesScreen(list, this.onAction, this.onSelect, composer, f);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int f = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                List list = this.items;
                FoodHomeScreenKt.FoodHomeContent(list, this.onAction, this.onSelect, composer, f);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int f = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                List list = this.items;
                Function1 onSelect = this.onSelect;
                ThematicRoutesSectionKt.ThematicRoutesSection(list, onSelect, this.onAction, composer, f);
                return Unit.INSTANCE;
            }
        }
    }
}
