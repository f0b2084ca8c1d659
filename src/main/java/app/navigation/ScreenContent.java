/*
 * Builds one of two route list destinations as a Function4 body, chosen by kind: 0 renders
 * ThematicRoutesScreen and any other value renders AllRoutesScreen. Both branches first take the
 * route list from the repository's RouteImageSync cache. That list is remembered until
 * routesVersion changes, and it is empty when there is no sync or no list. Each branch then builds
 * navigation callbacks from the NavHostController, each remembered until a different controller
 * instance arrives. Neither branch installs a back handler.
 */
package app.navigation;

import androidx.navigation.NavHostController;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.internal.Intrinsics;

import app.data.AnimalRepository;

import app.sync.RouteImageSync;

import app.ui.routes.ThematicRoutesScreenKt;
import app.ui.NavigationActions;

import app.ui.routes.AllRoutesContentKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ScreenContent implements Function4 {
    /**
     * Only 0 is tested, and every other value takes the all routes branch. It is the last
     * constructor argument, after routesVersion and navController.
     */
    public final int kind;
    /**
     * Serves as the invalidation key for the route cache read. Equal values keep the list from an
     * earlier composition even if the cache has changed since.
     */
    public final int routesVersion;

    public final NavHostController navController;

    public ScreenContent(int routesVersion, NavHostController navController, int kind) {
        this.kind = kind;
        this.routesVersion = routesVersion;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                AnimatedContentScope composable = (AnimatedContentScope) p0;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry, "it");
                int changed = ((Number) p3).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-315341565, changed, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:246)");
                }
                composer.startReplaceGroup(1081943899);
                // changed compares the int by value. The first composition always reads the cache,
                // because the slot holds the Empty sentinel.
                boolean routesChanged = composer.changed(routesVersion);
                Object rememberedRoutes = composer.rememberedValue();
                if (routesChanged || rememberedRoutes == Composer.Companion.getEmpty()) {
                    RouteImageSync routeImageSync = AnimalRepository.INSTANCE.getRouteImageSync();
                    List cached;
                    // getRouteCache is reached only when routeImageSync is non-null. If getRoutes
                    // returns null, the value assigned inside the condition is replaced by the
                    // empty list.
                    if (routeImageSync == null || (cached = routeImageSync.getRouteCache().getRoutes()) == null) {
                        cached = EmptyList.INSTANCE;
                    }
                    rememberedRoutes = cached;
                    composer.updateRememberedValue(rememberedRoutes);
                }
                List routes = (List) rememberedRoutes;
                composer.endReplaceGroup();
                // Each callback sits in its own replace group with a fixed key. The order of these
                // groups must stay the same on every composition.
                composer.startReplaceGroup(1081949017);
                NavHostController navController = this.navController;
                boolean navControllerChanged = composer.changedInstance(navController);
                Object rememberedSelect = composer.rememberedValue();
                if (navControllerChanged || rememberedSelect == Composer.Companion.getEmpty()) {
                    // NavigationActions is used as a one-argument callback (Function1) and
                    // NavAction as a no-argument one (Function0). The casts below fail if the two
                    // are swapped.
                    rememberedSelect = new NavigationActions(navController, 4);
                    composer.updateRememberedValue(rememberedSelect);
                }
                Function1 onRouteSelected = (Function1) rememberedSelect;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1081953860);
                boolean tabChanged = composer.changedInstance(navController);
                Object rememberedTab = composer.rememberedValue();
                if (tabChanged || rememberedTab == Composer.Companion.getEmpty()) {
                    rememberedTab = new NavAction(navController, 6);
                    composer.updateRememberedValue(rememberedTab);
                }
                Function0 onNavigateToTab = (Function0) rememberedTab;
                composer.endReplaceGroup();
                // ThematicRoutesScreen takes the no-argument callback before the one-argument one,
                // which is the reverse of the build order above.
                ThematicRoutesScreenKt.ThematicRoutesScreen(routes, onNavigateToTab, onRouteSelected, composer, 0);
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
                    ComposerKt.traceEventStart(636551144, changed, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:169)");
                }
                composer.startReplaceGroup(1081852475);
                // Same keying as the first branch. The cache is read again only when routesVersion
                // changes.
                boolean routesChanged = composer.changed(routesVersion);
                Object rememberedRoutes = composer.rememberedValue();
                if (routesChanged || rememberedRoutes == Composer.Companion.getEmpty()) {
                    RouteImageSync routeImageSync = AnimalRepository.INSTANCE.getRouteImageSync();
                    List cached;
                    // Same fallback as the first branch: no sync or a null list yields an empty
                    // list.
                    if (routeImageSync == null || (cached = routeImageSync.getRouteCache().getRoutes()) == null) {
                        cached = EmptyList.INSTANCE;
                    }
                    rememberedRoutes = cached;
                    composer.updateRememberedValue(rememberedRoutes);
                }
                List routes = (List) rememberedRoutes;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1081858404);
                NavHostController navController = this.navController;
                boolean navControllerChanged = composer.changedInstance(navController);
                Object rememberedListClick = composer.rememberedValue();
                if (navControllerChanged || rememberedListClick == Composer.Companion.getEmpty()) {
                    // All three callbacks in this branch depend only on the controller's identity,
                    // so a recomposition with the same controller reuses them.
                    rememberedListClick = new NavAction(navController, 25);
                    composer.updateRememberedValue(rememberedListClick);
                }
                Function0 onAnimalListClick = (Function0) rememberedListClick;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1081861689);
                boolean cameraChanged = composer.changedInstance(navController);
                Object rememberedCameraClick = composer.rememberedValue();
                if (cameraChanged || rememberedCameraClick == Composer.Companion.getEmpty()) {
                    rememberedCameraClick = new NavigationActions(navController, 13);
                    composer.updateRememberedValue(rememberedCameraClick);
                }
                Function1 onCameraClick = (Function1) rememberedCameraClick;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1081866628);
                boolean settingsChanged = composer.changedInstance(navController);
                Object rememberedSettingsClick = composer.rememberedValue();
                if (settingsChanged || rememberedSettingsClick == Composer.Companion.getEmpty()) {
                    rememberedSettingsClick = new NavAction(navController, 26);
                    composer.updateRememberedValue(rememberedSettingsClick);
                }
                Function0 onSettingsClick = (Function0) rememberedSettingsClick;
                composer.endReplaceGroup();
                // Passes 0 as the change flags, so AllRoutesScreen compares the routes and
                // callbacks itself. The remembered list and callbacks keep the same instances
                // between recompositions, which lets those comparisons match.
                AllRoutesContentKt.AllRoutesScreen(routes, onAnimalListClick, onCameraClick, onSettingsClick, composer, 0);
                // Closes the trace section opened at the start of this branch, under the same
                // check.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
