/*
 * Builds the home destination's body as a Function4 that the navigation host calls with the
 * transition scope, the back stack entry, the Composer and the change flags. It installs a system
 * back handler driven by showBar and onBack. It then caches six navigation callbacks in remembered
 * slots, each rebuilt only when a different NavHostController instance arrives, and passes them
 * with enabled, tabIndex and onTabChange to HomeScreenKt.HomeScreen. The six groups must run in
 * the same order every time, since the Composer matches remembered values to calls by position.
 */
package app.navigation;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import app.ui.NavigationActions;

import app.ui.compose.HomeScreenKt;

public final class HomeScreen implements Function4 {
    /**
     * Passed straight through on each composition and never remembered, so a new value reaches
     * HomeScreen immediately.
     */
    public final int tabIndex;
    public final Function0 onBack;
    public final boolean enabled;
    public final NavHostController navController;
    public final boolean showBar;
    public final Function0 onTabChange;

    public HomeScreen(boolean showBar, Function0 onBack, boolean enabled, int tabIndex, Function0 onTabChange, NavHostController navController) {
        this.showBar = showBar;
        this.onBack = onBack;
        this.enabled = enabled;
        this.tabIndex = tabIndex;
        this.onTabChange = onTabChange;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        AnimatedContentScope composable = (AnimatedContentScope) p0;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) p1;
        Composer composer = (Composer) p2;
        // Throws, naming the parameter, if the scope or the entry is null, so a null never reaches
        // the screen.
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(backStackEntry, "it");
        int changed = ((Number) p3).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1685923145, changed, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:120)");
        }
        // While showBar is true, this handler takes the system back press and calls onBack. While
        // it is false, back presses go to the other registered back handlers.
        BackHandlerKt.BackHandler(showBar, onBack, composer, 0, 0);
        // rememberedValue returns the slot stored by the previous composition, or the Empty
        // sentinel on the first one. The sentinel forces each callback to be created once.
        composer.startReplaceGroup(1081789288);
        NavHostController navController = this.navController;
        boolean navControllerChanged = composer.changedInstance(navController);
        Object rememberedChatClick = composer.rememberedValue();
        if (navControllerChanged || rememberedChatClick == Composer.Companion.getEmpty()) {
            rememberedChatClick = new NavigationActions(navController, 8);
            composer.updateRememberedValue(rememberedChatClick);
        }
        Function1 onChatItemClick = (Function1) rememberedChatClick;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1081801936);
        boolean sterilizationChanged = composer.changedInstance(navController);
        Object rememberedSterilization = composer.rememberedValue();
        if (sterilizationChanged || rememberedSterilization == Composer.Companion.getEmpty()) {
            // NavAction instances are used as no-argument callbacks and NavigationActions
            // instances as one-argument ones. The casts below fail at runtime with
            // ClassCastException if the two are mixed up.
            rememberedSterilization = new NavAction(navController, 15);
            composer.updateRememberedValue(rememberedSterilization);
        }
        Function0 onSterilizationClick = (Function0) rememberedSterilization;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1081808812);
        boolean adoptChanged = composer.changedInstance(navController);
        Object rememberedAdopt = composer.rememberedValue();
        if (adoptChanged || rememberedAdopt == Composer.Companion.getEmpty()) {
            rememberedAdopt = new NavAction(navController, 16);
            composer.updateRememberedValue(rememberedAdopt);
        }
        Function0 onAdoptClick = (Function0) rememberedAdopt;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1081815505);
        boolean animalChanged = composer.changedInstance(navController);
        Object rememberedAnimal = composer.rememberedValue();
        if (animalChanged || rememberedAnimal == Composer.Companion.getEmpty()) {
            rememberedAnimal = new NavigationActions(navController, 9);
            composer.updateRememberedValue(rememberedAnimal);
        }
        Function1 onAnimalClick = (Function1) rememberedAnimal;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1081827351);
        boolean routeChanged = composer.changedInstance(navController);
        Object rememberedRoute = composer.rememberedValue();
        if (routeChanged || rememberedRoute == Composer.Companion.getEmpty()) {
            rememberedRoute = new NavigationActions(navController, 10);
            composer.updateRememberedValue(rememberedRoute);
        }
        Function1 onRouteClick = (Function1) rememberedRoute;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1081839472);
        boolean mapChanged = composer.changedInstance(navController);
        Object rememberedMap = composer.rememberedValue();
        if (mapChanged || rememberedMap == Composer.Companion.getEmpty()) {
            rememberedMap = new NavAction(navController, 17);
            composer.updateRememberedValue(rememberedMap);
        }
        Function0 onMapClick = (Function0) rememberedMap;
        composer.endReplaceGroup();
        // Arguments are positional and several callbacks share a type, so swapping two Function0
        // or two Function1 arguments compiles but wires the wrong action.
        HomeScreenKt.HomeScreen(enabled, this.tabIndex, onTabChange, onChatItemClick, onSterilizationClick, onAdoptClick, onAnimalClick, onRouteClick, onMapClick, composer, 0);
        // Closes the trace section opened above, under the same check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
