/*
 * One restart body class that serves three screens, chosen by the constructor used. The
 * all-Function0 constructor sets variant 0 and redraws the profile screen, the String-and-list
 * constructor sets variant 1 and redraws the support select field, and the Integer constructor
 * sets variant 2 and redraws the detail screen content. Fields are typed Object or Function so
 * each variant can store its own argument types, and invoke casts them back according to the
 * variant. The mask sent on is rebuilt from the captured value with bit 0 set.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import detail.DetailScreen;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchingComposable implements Function2 {
    public final int variant;
    /**
     * Holds a String in variant 1 and a Function0 in variants 0 and 2; the casts in invoke only
     * hold if the variant matches the constructor that was used.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * Holds a Function1 in variant 1, a Function0 in variant 0, and an Integer, which may be null,
     * in variant 2.
     */
    public final Object third;
    public final Object fourth;
    public final Function fifth;
    public final int changed;

    /**
     * Variant 1: first and second are the field texts, third and fifth are callbacks, and fourth
     * is the option list.
     */
    public SwitchingComposable(String first, String second, boolean flag, Function1 third, ArrayList fourth, Function1 fifth, int changed) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Variant 0: the flag plus five no-argument actions, passed to the profile screen in order
     * from first to fifth.
     */
    public SwitchingComposable(boolean flag, Function0 first, Function0 second, Function0 third, Function0 fourth, Function0 fifth, int changed) {
        this.variant = 0;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Variant 2: the Integer goes in third and the two one-argument callbacks go in fourth and
     * fifth.
     */
    public SwitchingComposable(boolean flag, Integer third, Function0 first, Function0 second, Function1 fourth, Function1 fifth, int changed) {
        this.variant = 2;
        this.flag = flag;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 fourthAction = (Function0) this.fourth;
                Function0 fifthAction = (Function0) this.fifth;
                // The flag comes first, then the actions from first to fifth, matching the profile
                // screen's parameter order.
                ProfileScreenKtKt.ProfileScreen(this.flag, (Function0) this.first, (Function0) this.second, (Function0) this.third, fourthAction, fifthAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text = (String) this.first;
                ArrayList options = (ArrayList) this.fourth;
                Function1 onSelect = (Function1) this.fifth;
                // The second text goes second and the flag third, following the constructor's
                // parameter order.
                SupportAppealScreenKtKt.SupportSelectField(text, (String) this.second, this.flag, (Function1) this.third, options, onSelect, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            // Any variant other than 0 or 1 ends up here; only the Integer constructor sets 2, so
            // the casts to Function0 and Function1 match that layout.
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 fourthCallback = (Function1) this.fourth;
                Function1 fifthCallback = (Function1) this.fifth;
                DetailScreen.DetailScreenContent(this.flag, (Integer) this.third, (Function0) this.first, (Function0) this.second, fourthCallback, fifthCallback, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
