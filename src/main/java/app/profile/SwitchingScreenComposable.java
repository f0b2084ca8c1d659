/*
 * A restart body that redraws one of eight composables from two captured arguments, chosen by
 * variant: support appeal media controls (0 and 1), an image download progress bar (2), a
 * swipe-back wrapper (3), an update dialog (4), a food see-all chip (5), a static map point item
 * (6), and an animated onboarding hero (any other value). Both fields are stored as Object, so the
 * casts in invoke only succeed when the caller packed the types the chosen variant expects. Each
 * branch checks the incoming Integer, ignores its value and forwards a rebuilt changed mask.
 */
package app.profile;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.renmefen.app.data.models.DownloadProgress;
import com.renmefen.app.data.remote.VersionResponse;
import com.renmefen.app.ui.screens.map.models.MapPoint;

import java.util.List;

import app.map.components.MapSearchComponentsKt;
import app.onboarding.AnimatedOnboardingHeroKt;
import app.profile.DelegatingComposable;
import app.sync.progress.ImageDownloadProgressBarKt;
import app.ui.components.SwipeBackWrapperKt;
import app.ui.food.FoodComponents;
import app.ui.components.UpdateDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchingScreenComposable implements Function2 {
    public final int variant;
    /**
     * Depending on the variant, this is a callback, a modifier or a one-argument callback; the
     * cast in each branch shows which.
     */
    public final Object second;
    public final Object first;
    public final int changed;

    /**
     * Takes the Function0 first but stores it in second, so both overloads produce the same field
     * layout.
     */
    public SwitchingScreenComposable(Function0 second, Object first, int changed, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
        this.changed = changed;
    }

    /**
     * Stores the arguments in the order given; variants that expect a callback read it from
     * second.
     */
    public SwitchingScreenComposable(Object first, Object second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (variant) {
            case 0:
                // getClass here and intValue in other branches both throw NullPointerException on
                // null; the mask value itself is ignored.
                num.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // First is the box scope the button is placed in, and second is the removal
                // action.
                SupportAppealScreenKtKt.RemoveMediaButton((BoxScopeInstance) this.first, (Function0) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // First is the list of selected media, and second is the one-argument callback
                // passed to the preview row.
                SupportAppealScreenKtKt.SelectedMediaPreviewRow((List) this.first, (Function1) this.second, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImageDownloadProgressBarKt.ImageDownloadProgressBar((DownloadProgress) this.first, (Modifier) this.second, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                num.getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // First holds the wrapped content as a ComposableLambda, cast to Function2 so it
                // can be passed as the content argument; second is the back action.
                SwipeBackWrapperKt.SwipeBackWrapper((Function0) this.second, (Function2) (ComposableLambda) this.first, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The context is read from LocalContext through the current composer, so the
                // dialog receives the context of the composition it is drawn in.
                UpdateDialogKt.UpdateDialog((VersionResponse) this.first, composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext()), (Function0) this.second, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                num.getClass();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here the callback is in second and the modifier in first, the reverse of variant
                // 2, which reads the modifier from second.
                FoodComponents.FoodSeeAllChip((Function0) this.second, (Modifier) this.first, composer, updateChangedFlags6, 0);
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MapSearchComponentsKt.StaticPointItem((MapPoint) this.first, (Function0) this.second, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            // Any variant outside 0 to 6, including negatives, reaches the onboarding hero, so a
            // wrong variant fails here with ClassCastException unless first holds an
            // OnboardingHero or null.
            default:
                num.getClass();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AnimatedOnboardingHeroKt.AnimatedOnboardingHero((app.onboarding.OnboardingHero) this.first, (Modifier) this.second, composer, updateChangedFlags8);
                return Unit.INSTANCE;
        }
    }
}
