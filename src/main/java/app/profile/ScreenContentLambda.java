/*
 * Re-invokes one of four composables with five captured arguments, acting as a (Composer, Integer)
 * function for recomposition. The variant picks the target in invoke, and each branch casts the
 * five Object slots to the types that composable needs, so a slot holds different things in
 * different variants. The stored changedFlags, with the lowest bit set and passed through
 * updateChangedFlags, replace the Integer given to invoke.
 */
package app.profile;

import android.location.Location;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.map.components.MapCardsKt;
import app.navigation.ModelItem;
import app.ui.animals.AnimalsComposablesKt;
import app.ui.components.BottomNavigationBarKtKt;

import java.util.List;

import kotlin.Unit;

public final class ScreenContentLambda implements Function2 {
    /**
     * extra holds a Boolean in variant 0, a ComposableLambda in 1, a Modifier in 2 and
     * Modifier.Companion in 3.
     */
    public final Object extra;
    public final Object primary;
    public final Object quaternary;
    public final Object secondary;
    public final Object tertiary;
    public final int variant;
    public final int changedFlags;

    /**
     * Variant 0 for PersonalAccountScreen; the Boolean is stored in extra and passed as the third
     * argument.
     */
    public ScreenContentLambda(Function0 action, Function0 action2, Boolean bool, Function0 action3, Function0 action4, int i) {
        this.variant = 0;
        this.primary = action;
        this.secondary = action2;
        this.extra = bool;
        this.tertiary = action3;
        this.quaternary = action4;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 action = (Function0) this.tertiary;
                Function0 action2 = (Function0) this.quaternary;
                ProfileComposablesKt.PersonalAccountScreen((Function0) this.primary, (Function0) this.secondary, (Boolean) this.extra, action, action2, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                List list = (List) this.primary;
                ModelItem modelItem = (ModelItem) this.secondary;
                Function1 valueCallback = (Function1) this.tertiary;
                Modifier.Companion companion = (Modifier.Companion) this.quaternary;
                ComposableLambda composableLambda = (ComposableLambda) this.extra;
                // A trailing 0 after the flags appears only in variants 1 and 3.
                BottomNavigationBarKtKt.BottomNavigationBar(list, modelItem, valueCallback, companion, (Function2) composableLambda, composer2, iUpdateChangedFlags2, 0);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                List list2 = (List) this.primary;
                Location location = (Location) this.secondary;
                String str = (String) this.tertiary;
                Function1 valueCallback2 = (Function1) this.quaternary;
                Modifier modifier = (Modifier) this.extra;
                AnimalsComposablesKt.AnimalsVerticalList(list2, location, str, valueCallback2, modifier, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            default:
                // Variant 3 and any value other than 0 to 2 reach this branch.
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                List list3 = (List) this.secondary;
                Location location2 = (Location) this.tertiary;
                Function0 action3 = (Function0) this.primary;
                Function1 valueCallback3 = (Function1) this.quaternary;
                Modifier.Companion companion2 = (Modifier.Companion) this.extra;
                MapCardsKt.multipleAnimalsCard(list3, location2, action3, valueCallback3, companion2, composer4, iUpdateChangedFlags4, 0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 3 stores the list in secondary and the Function0 in primary. The generic constructor
     * instead puts the list in primary. The default branch reads the values back in this layout.
     */
    public ScreenContentLambda(List list, Location location, Function0 action, Function1 valueCallback, Modifier.Companion companion, int i) {
        this.variant = 3;
        this.secondary = list;
        this.tertiary = location;
        this.primary = action;
        this.quaternary = valueCallback;
        this.extra = companion;
        this.changedFlags = i;
    }

    /**
     * Generic layout for variants 1 and 2: i is the flags and i2 the variant, with the list in
     * primary and the other four arguments in order. For variant 1, obj3 must be exactly
     * Modifier.Companion and obj4 a ComposableLambda. For variant 2 the four are a Location, a
     * String, a Function1 and a Modifier.
     */
    public ScreenContentLambda(List list, Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.variant = i2;
        this.primary = list;
        this.secondary = obj;
        this.tertiary = obj2;
        this.quaternary = obj3;
        this.extra = obj4;
        this.changedFlags = i;
    }
}
