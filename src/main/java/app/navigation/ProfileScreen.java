/*
 * Builds the profile destination's body as a Function4 that the navigation host calls with the
 * transition scope, the back stack entry, the Composer and the change flags. It installs a system
 * back handler controlled by showBar and onBack. It then caches four NavAction callbacks, each
 * keyed only on the NavHostController instance, and passes them with enabled and onSave to
 * ProfileScreenKtKt.ProfileScreen.
 */
package app.navigation;

import app.profile.ProfileScreenKtKt;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileScreen implements Function4 {
    public final boolean showBar;
    public final Function0 onBack;
    public final boolean enabled;
    public final Function0 onSave;
    /**
     * Compared by identity in each remembered group, so a new controller instance rebuilds all
     * four callbacks at once.
     */
    public final NavHostController navController;

    public ProfileScreen(boolean showBar, Function0 onBack, boolean enabled, Function0 onSave, NavHostController navController) {
        this.showBar = showBar;
        this.onBack = onBack;
        this.enabled = enabled;
        this.onSave = onSave;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        AnimatedContentScope composable = (AnimatedContentScope) p0;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) p1;
        Composer composer = (Composer) p2;
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(backStackEntry, "it");
        int changed = ((Number) p3).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1180331826, changed, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:471)");
        }
        // While showBar is true, system back presses call onBack. This handler is separate from
        // the onBackClick callback built below, which is handed to ProfileScreen instead.
        BackHandlerKt.BackHandler(showBar, onBack, composer, 0, 0);
        // The four groups use distinct fixed keys and must keep this order, because the Composer
        // pairs each rememberedValue call with its slot by position.
        composer.startReplaceGroup(1082270047);
        NavHostController navController = this.navController;
        boolean navControllerChanged = composer.changedInstance(navController);
        Object rememberedChangePassword = composer.rememberedValue();
        // On the first composition the slot holds the Empty sentinel, so the callback is created.
        // Later compositions reuse it unless the controller instance differs.
        if (navControllerChanged || rememberedChangePassword == Composer.Companion.getEmpty()) {
            rememberedChangePassword = new NavAction(navController, 11);
            composer.updateRememberedValue(rememberedChangePassword);
        }
        Function0 onChangePassword = (Function0) rememberedChangePassword;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1082277268);
        boolean backChanged = composer.changedInstance(navController);
        Object rememberedBack = composer.rememberedValue();
        if (backChanged || rememberedBack == Composer.Companion.getEmpty()) {
            rememberedBack = new NavAction(navController, 12);
            composer.updateRememberedValue(rememberedBack);
        }
        Function0 onBackClick = (Function0) rememberedBack;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1082284204);
        boolean addAnimalChanged = composer.changedInstance(navController);
        Object rememberedAddAnimal = composer.rememberedValue();
        if (addAnimalChanged || rememberedAddAnimal == Composer.Companion.getEmpty()) {
            rememberedAddAnimal = new NavAction(navController, 13);
            composer.updateRememberedValue(rememberedAddAnimal);
        }
        Function0 onAddAnimal = (Function0) rememberedAddAnimal;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1082290775);
        boolean settingsChanged = composer.changedInstance(navController);
        Object rememberedSettings = composer.rememberedValue();
        if (settingsChanged || rememberedSettings == Composer.Companion.getEmpty()) {
            rememberedSettings = new NavAction(navController, 14);
            composer.updateRememberedValue(rememberedSettings);
        }
        Function0 onSettingsClick = (Function0) rememberedSettings;
        composer.endReplaceGroup();
        // onSave is passed as given and not remembered, so ProfileScreen receives every new
        // instance.
        Function0 onSave = this.onSave;
        // The four Function0 callbacks are positional, so swapping two of them compiles but wires
        // the wrong action.
        ProfileScreenKtKt.ProfileScreen(enabled, onSave, onChangePassword, onBackClick, onAddAnimal, onSettingsClick, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
