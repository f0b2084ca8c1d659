/*
 * Restart thunk for six hero composables that each take only a size. invoke casts p1 to the
 * Composer and branches on kind. Kind 0 calls authBrandHero, 1 WelcomeHero, 2 HeroBackdrop, 3
 * AnimalHero and 4 DayPlanHero. Any other value, negatives included, calls MapHero. Each call
 * receives the stored changed bits with bit 0 set through updateChangedFlags.
 */
package app.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import app.onboarding.AnimatedOnboardingHeroKt;
import kotlin.jvm.functions.Function2;

public final class DispatchComposable implements Function2 {
    // selects which sized composable invoke restarts
    public final int kind;
    public final float size;
    public final int changedBits;

    /**
     * The parameter order is size, changedBits, kind. The caller picks kind directly, and this
     * constructor does not check it.
     */
    public DispatchComposable(float size, int changedBits, int kind) {
        this.kind = kind;
        this.size = size;
        this.changedBits = changedBits;
    }

    @Override // d5.Function2
    public final Object invoke(Object p1, Object p2) {
        final int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                // For example, changedBits 0 becomes 1 before updateChangedFlags.
                final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                app.util.ComposeCalls.authBrandHero(size, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                final int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                AnimatedOnboardingHeroKt.WelcomeHero(size, composer, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                final int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                AnimatedOnboardingHeroKt.HeroBackdrop(size, composer, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                final int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                AnimatedOnboardingHeroKt.AnimalHero(size, composer, changedFlags4);
                return Unit.INSTANCE;
            case 4:
                final int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                AnimatedOnboardingHeroKt.DayPlanHero(size, composer, changedFlags5);
                return Unit.INSTANCE;
            // The default branch is reached for kind 5 and for any value outside 0 to 4.
            default:
                final int changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                AnimatedOnboardingHeroKt.MapHero(size, composer, changedFlags6);
                return Unit.INSTANCE;
        }
    }
}
