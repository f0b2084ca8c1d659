/*
 * Builds the body of one navigation destination as a Function4 that the navigation host calls with
 * the transition scope, the back stack entry, the Composer and the change flags, and it returns
 * Unit. The kind field picks the branch. Kind 0 installs a back handler, launches a coroutine that
 * opens an animal detail route when an id is set, and renders AnimalsScreen. Any other kind
 * renders DetailContent with a callback built from the current Context. Callbacks are cached in
 * the Composer's remembered slots, so recomposition reuses them until their inputs change.
 */
package app.navigation;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import app.detail.DetailScreen;

import app.ui.NavigationActions;

import app.ui.animals.AnimalsComposablesKt;

import app.util.AppUtils;

/**
 * Two destinations share this class. The first constructor sets kind 0, the animals screen plus
 * the launched navigation to a detail. The second sets kind 1, the map tab (DetailScreen.DetailContent)
 * with the animal selected for it. Only the argument order tells the constructors apart.
 */
public final class ContentScreen implements Function4 {
    public final Function1 onItemClick;
    public final Function0 onAction;
    public final NavHostController navController;
    public final Function0 onBack;
    /**
     * Nullable. In kind 0 it is the key that restarts the launched effect, and a null value makes
     * NavigateToAnimalDetail do nothing.
     */
    public final Integer animalId;
    /**
     * Set by the constructor, never by the caller: the first constructor gives 0 and the second
     * gives 1. invoke treats every value other than 0 as the second branch.
     */
    public final int kind;
    public final boolean isEditable;
    public final Function0 onRetry;
    public final boolean showBar;

    public ContentScreen(boolean showBar, Function0 onBack, Integer animalId, NavHostController navController, Function0 onAction, boolean isEditable, Function0 onRetry, Function1 onItemClick) {
        this.kind = 0;
        this.showBar = showBar;
        this.onBack = onBack;
        this.animalId = animalId;
        this.navController = navController;
        this.onAction = onAction;
        this.isEditable = isEditable;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
    }

    public ContentScreen(boolean showBar, Function0 onBack, boolean isEditable, Integer animalId, Function0 onAction, Function0 onRetry, Function1 onItemClick, NavHostController navController) {
        this.kind = 1;
        this.showBar = showBar;
        this.onBack = onBack;
        this.isEditable = isEditable;
        this.animalId = animalId;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        // Both branches cast the four raw arguments the same way, so arguments of other types fail
        // with ClassCastException before anything is composed.
        switch (kind) {
            case 0: {
                AnimatedContentScope composable = (AnimatedContentScope) p0;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // checkNotNullParameter throws, naming the parameter, if the scope or the entry is
                // null, so nothing is drawn in that case.
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry, "it");
                int changed = ((Number) p3).intValue();
                // Tracing is optional. The matching traceEventEnd at the end of the branch runs
                // under the same check, which keeps start and end paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-228439117, changed, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:313)");
                }
                AppUtils.BackHandler(showBar, onBack, composer, 0);
                // Each remembered value sits in its own replace group with a fixed key. The groups
                // and their rememberedValue calls must run in this order on every recomposition,
                // because the Composer reads slots by position.
                composer.startReplaceGroup(1082039007);
                Integer animalId = this.animalId;
                boolean animalIdChanged = composer.changed(animalId);
                NavHostController navController = this.navController;
                // The bitwise | is used instead of || so that every changed call runs each time.
                // Each call stores its argument in a slot, and skipping one would shift the later
                // slot reads.
                boolean effectChanged = animalIdChanged | composer.changedInstance(navController);
                Function0 onAction = this.onAction;
                boolean effectInvalid = effectChanged | composer.changed(onAction);
                Object rememberedEffect = composer.rememberedValue();
                // The first composition sees the Empty sentinel and always builds the effect.
                // After that it is rebuilt only when animalId differs by equals, navController
                // differs by identity, or onAction differs by equals.
                if (effectInvalid || rememberedEffect == Composer.Companion.getEmpty()) {
                    rememberedEffect = new NavigateToAnimalDetail(animalId, navController, onAction, null);
                    composer.updateRememberedValue(rememberedEffect);
                }
                Function2 navigateToAnimalDetail = (Function2) rememberedEffect;
                composer.endReplaceGroup();
                // LaunchedEffect restarts only when animalId changes by equality, and it cancels
                // the running coroutine when it does. A new block built above for the same id does
                // not run until the id changes. For example, 7 followed by 7 keeps the first run,
                // while 7 followed by 9 launches navigation to animal_detail/9.
                EffectsKt.LaunchedEffect(animalId, navigateToAnimalDetail, composer, 0);
                composer.startReplaceGroup(1082065781);
                // These two callbacks depend only on the NavHostController instance, so replacing
                // the controller rebuilds them and nothing else does.
                boolean navControllerChanged = composer.changedInstance(navController);
                Object rememberedRouteSelected = composer.rememberedValue();
                if (navControllerChanged || rememberedRouteSelected == Composer.Companion.getEmpty()) {
                    rememberedRouteSelected = new NavigationActions(navController, 5);
                    composer.updateRememberedValue(rememberedRouteSelected);
                }
                Function1 onRouteSelected = (Function1) rememberedRouteSelected;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1082077792);
                boolean shareChanged = composer.changedInstance(navController);
                Object rememberedShare = composer.rememberedValue();
                if (shareChanged || rememberedShare == Composer.Companion.getEmpty()) {
                    rememberedShare = new NavigationActions(navController, 6);
                    composer.updateRememberedValue(rememberedShare);
                }
                Function1 shareImage = (Function1) rememberedShare;
                composer.endReplaceGroup();
                Function0 onAction1 = this.onAction;
                // Passes 0 as the change flags, so AnimalsScreen compares each argument itself.
                // The remembered callbacks keep the same instances across recompositions, which
                // lets those comparisons match.
                AnimalsComposablesKt.AnimalsScreen(this.isEditable, this.animalId, onAction1, onRetry, onItemClick, onRouteSelected, shareImage, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                AnimatedContentScope composable = (AnimatedContentScope) p0;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry, "it");
                int changed = ((Number) p3).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-130959825, changed, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:427)");
                }
                AppUtils.BackHandler(showBar, onBack, composer, 0);
                // The context is read from the composition. A different Context instance rebuilds
                // the cafe menu callback (ActionCallback) so it never holds an earlier one.
                Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                composer.startReplaceGroup(1082202851);
                NavHostController navController = this.navController;
                // Both the controller and the Context are checked by identity. The | keeps both
                // changed calls running, so both slots are read every time.
                boolean shareInvalid = composer.changedInstance(navController) | composer.changedInstance(context);
                Object rememberedShare = composer.rememberedValue();
                if (shareInvalid || rememberedShare == Composer.Companion.getEmpty()) {
                    rememberedShare = new ActionCallback(navController, context);
                    composer.updateRememberedValue(rememberedShare);
                }
                Function1 shareImage = (Function1) rememberedShare;
                composer.endReplaceGroup();
                Function0 onAction = this.onAction;
                // Receives the same isEditable, animalId, onAction, onRetry and onItemClick fields
                // that kind 0 passes to AnimalsScreen. This branch launches no navigation, so a
                // non-null animalId opens no detail route here.
                DetailScreen.DetailContent(this.isEditable, this.animalId, onAction, onRetry, onItemClick, shareImage, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
