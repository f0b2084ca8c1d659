/*
 * Re-invokes one of five composables with captured arguments, acting as a (Composer, Integer)
 * function for recomposition. Each instance holds three Object slots, one boolean and the flags.
 * The variant field chooses the target in invoke and fixes what each slot must contain, so the
 * slots are cast back to different types per variant. Of the four constructors, three set the
 * variant themselves and the generic one takes it as its last argument.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.navigation.BottomNavItem;
import splash.LoadingOverlayKt;
import app.ui.animals.AnimalListScreenKt;
import app.ui.components.BottomNavigationBarKtKt;
import app.ui.login.CodeInputComposables;

import kotlin.Unit;

public final class DelegatingComposable implements Function2 {
    public final Object primary;
    /**
     * secondary is a String in variant 0, a FocusRequester in variant 4 and a Function0 in
     * variants 1 to 3.
     */
    public final Object secondary;
    /**
     * tertiary is a Function1 in variants 0 and 4 and a Modifier in variants 1 to 3.
     */
    public final Object tertiary;
    public final int variant;
    public final boolean flag;
    public final int changedFlags;

    /**
     * Sets variant 4, which the default branch serves: CodeInputField receives primary, tertiary,
     * secondary and flag in that order.
     */
    public DelegatingComposable(String str, Function1 valueCallback, FocusRequester focusRequester, boolean z, int i) {
        this.variant = 4;
        this.primary = str;
        this.tertiary = valueCallback;
        this.secondary = focusRequester;
        this.flag = z;
        this.changedFlags = i;
    }

    /**
     * Sets variant 1 for LoadingOverlay; flag becomes the overlay's first argument.
     */
    public DelegatingComposable(boolean z, String str, Function0 action, Modifier modifier, int i) {
        this.variant = 1;
        this.flag = z;
        this.primary = str;
        this.secondary = action;
        this.tertiary = modifier;
        this.changedFlags = i;
    }

    /**
     * Generic layout for variants 2 and 3; i is the flags and i2 the variant. For variant 3 the
     * Modifier must be exactly Modifier.Companion, or the cast in invoke fails.
     */
    public DelegatingComposable(Object obj, boolean z, Function0 action, Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.primary = obj;
        this.flag = z;
        this.secondary = action;
        this.tertiary = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                String str = (String) this.primary;
                // The Integer argument is unboxed and dropped. The flags passed on come from
                // changedFlags with the lowest bit set, run through updateChangedFlags.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String str2 = (String) this.secondary;
                ProfileComposablesKt.ProfileTextField(str, str2, (Function1) this.tertiary, this.flag, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                boolean z = this.flag;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String str3 = (String) this.primary;
                Modifier modifier = (Modifier) this.tertiary;
                // Variants 1 to 3 pass a trailing literal 0 after the flags, unlike variants 0 and
                // 4.
                LoadingOverlayKt.LoadingOverlay(z, str3, (Function0) this.secondary, modifier, composer2, iUpdateChangedFlags2, 0);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                boolean z2 = this.flag;
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BottomNavItem bottomNavItem = (BottomNavItem) this.primary;
                Modifier modifier2 = (Modifier) this.tertiary;
                BottomNavigationBarKtKt.CenterNavigationButton(bottomNavItem, z2, (Function0) this.secondary, modifier2, composer3, iUpdateChangedFlags3, 0);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                boolean z3 = this.flag;
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String str4 = (String) this.primary;
                AnimalListScreenKt.TabButton(str4, z3, (Function0) this.secondary, (Modifier.Companion) this.tertiary, composer4, iUpdateChangedFlags4, 0);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                String str5 = (String) this.primary;
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 valueCallback = (Function1) this.tertiary;
                // Any variant other than 0 to 3 reaches this call, made through the
                // CodeInputComposables singleton.
                CodeInputComposables.INSTANCE.CodeInputField(str5, valueCallback, (FocusRequester) this.secondary, this.flag, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets variant 0 for ProfileTextField, which gets primary, secondary, tertiary and flag.
     */
    public DelegatingComposable(String str, String str2, Function1 valueCallback, boolean z, int i) {
        this.variant = 0;
        this.primary = str;
        this.secondary = str2;
        this.tertiary = valueCallback;
        this.flag = z;
        this.changedFlags = i;
    }
}
