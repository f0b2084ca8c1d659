/*
 * Re-invokes one of eight composables with arguments captured when the instance was built, acting
 * as a (Composer, Integer) function that a recomposition can call again. The int variant picks the
 * target in invoke. The four constructors only decide which of the three Object slots (callback,
 * first, second) receives each argument, so the constructor used must match the slot layout that
 * the chosen variant casts back out. The stored changedFlags, not the Integer passed in, become
 * the flags for the call.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.ui.animals.AnimalCategory;
import app.ui.animals.AnimalDetailScreenKt;
import app.ui.animals.AnimalsComposablesKt;
import animals.CategoryCardKt;
import app.ui.events.EventDetailScreensKt;
import app.ui.events.FilterState;
import app.ui.food.FoodHomeScreenKtKt;

import com.renmefen.app.data.models.Animal;

import java.util.List;

import kotlin.Unit;

public final class ComposableDispatcher implements Function2 {
    /**
     * Holds a Function0 in every variant except 4 and 6, which cast it to Function1.
     */
    public final Function callback;
    public final Object first;
    /**
     * Selects the branch in invoke. Values 0 to 6 each have a case, and any other value, including
     * the 7 set by the first constructor, falls to the FoodHomeScreen branch.
     */
    public final int variant;
    public final int changedFlags;
    public final Object second;

    /**
     * Builds the FoodHomeScreen call: the default branch reads action from callback, action2 from
     * first and valueCallback from second, in that order.
     */
    public ComposableDispatcher(Function0 action, Function0 action2, Function1 valueCallback, int i) {
        this.variant = 7;
        this.callback = action;
        this.first = action2;
        this.second = valueCallback;
        this.changedFlags = i;
    }

    /**
     * Layout for variants that keep a model in first and a Function0 in callback, such as 1, 3 and
     * 5. second is whatever the variant later casts it to: a Function0, a Function1 or
     * Modifier.Companion. The fourth argument is the flags and the fifth the variant.
     */
    public ComposableDispatcher(Object obj, Function0 action, Object obj2, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.callback = action;
        this.second = obj2;
        this.changedFlags = i;
    }

    /**
     * Layout for variants 4 and 6: the value (a List or a FilterState) goes to second, the
     * Function1 to callback and the Modifier to first.
     */
    public ComposableDispatcher(Object obj, Function1 valueCallback, Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.second = obj;
        this.callback = valueCallback;
        this.first = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // The Integer is only dereferenced, never used; a null here would throw
        // NullPointerException from intValue or getClass.
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // Each branch sets the lowest bit of the captured flags and passes the result
                // through updateChangedFlags before calling its composable.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 action = (Function0) this.callback;
                ProfileComposablesKt.SecondaryButton((Modifier) this.first, (String) this.second, action, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Animal animal = (Animal) this.first;
                Function0 action2 = (Function0) this.callback;
                Function0 action3 = (Function0) this.second;
                android.support.v4.media.session.b_2.b(animal, action2, action3, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                List list = (List) this.first;
                String str = (String) this.second;
                Function0 action4 = (Function0) this.callback;
                AnimalDetailScreenKt.ImageGalleryDialog(list, str, action4, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                num.getClass();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Animal animal2 = (Animal) this.first;
                Function0 action5 = (Function0) this.callback;
                Function1 valueCallback = (Function1) this.second;
                AnimalDetailScreenKt.AnimalDetailScreen(animal2, action5, valueCallback, composer, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                num.getClass();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                List list2 = (List) this.second;
                Function1 valueCallback2 = (Function1) this.callback;
                Modifier modifier = (Modifier) this.first;
                AnimalsComposablesKt.animalsClassesGrid(list2, valueCallback2, modifier, composer, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                num.getClass();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AnimalCategory animalCategory = (AnimalCategory) this.first;
                Function0 action6 = (Function0) this.callback;
                // second must hold exactly Modifier.Companion here; any other Modifier would fail
                // the cast with ClassCastException.
                CategoryCardKt.CategoryCard(animalCategory, action6, (Modifier.Companion) this.second, composer, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                num.getClass();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 valueCallback3 = (Function1) this.callback;
                Modifier modifier2 = (Modifier) this.first;
                EventDetailScreensKt.AttendanceButton((FilterState) this.second, valueCallback3, modifier2, composer, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 action7 = (Function0) this.callback;
                Function0 action8 = (Function0) this.first;
                Function1 valueCallback4 = (Function1) this.second;
                FoodHomeScreenKtKt.FoodHomeScreen(action7, action8, valueCallback4, composer, iUpdateChangedFlags8);
                return Unit.INSTANCE;
        }
    }

    /**
     * Layout for variants 0 and 2: first takes the Modifier or List, second the String and
     * callback the Function0.
     */
    public ComposableDispatcher(Object obj, String str, Function0 action, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = str;
        this.callback = action;
        this.changedFlags = i;
    }
}
