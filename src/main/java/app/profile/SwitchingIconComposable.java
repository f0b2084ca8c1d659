/*
 * A restart body that redraws one of five screens, each taking a single no-argument callback,
 * chosen by the variant given at construction. Variant 0 draws the support appeal button, 1 the
 * shapes example, 2 the camera permission request screen, 3 the action screen, and any other value
 * the onboarding screen. Each branch forwards the captured callback and the composer with a
 * rebuilt changed mask.
 */
package app.profile;

import android.support.v4.media.session.ActionScreens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.onboarding.OnboardingScreenKt;
import o4.CameraScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import theme.AppShapes;

public final class SwitchingIconComposable implements Function2 {
    public final int variant;
    public final Function0 callback;
    public final int changed;

    /**
     * Parameter order is changed, variant, callback. Swapping the first two ints would pick a
     * different screen and send a wrong mask.
     */
    public SwitchingIconComposable(int changed, int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                // Each branch sets bit 0 of the captured mask before forwarding, so a captured 6
                // is sent on as 7 before updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SupportAppealScreenKt.SupportAppealButton(this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppShapes.ShapesExample(this.callback, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CameraScreenKt.PermissionRequestScreen(this.callback, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ActionScreens.ActionScreen(this.callback, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            // Any variant outside 0 to 3, including negatives, shows the onboarding screen.
            default:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OnboardingScreenKt.OnboardingScreen(this.callback, composer, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
