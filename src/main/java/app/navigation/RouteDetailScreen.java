/*
 * Builds the detail destination for one thematic route as a Function4 body. It reads routeId from
 * the back stack entry's arguments and takes the route list from the repository's route cache,
 * remembered until routesVersion changes. It finds the first route with that id and, if one is
 * found, renders RouteDetailContent with three remembered callbacks. With no arguments or no
 * matching route it draws nothing and only closes the trace section.
 */
package app.navigation;

import androidx.navigation.NavHostController;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.data.AnimalRepository;

import app.sync.RouteImageSync;

import app.ui.routes.ThematicRouteDetailScreenKt;

import com.renmefen.app.data.models.ThematicRoute;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class RouteDetailScreen implements Function4 {
    /**
     * Acts as a change counter. The cached route list is read again only when this value changes,
     * so cache updates that arrive without a new value are not seen.
     */
    public final int routesVersion;
    public final NavHostController navController;
    public final Function1 onSelect;

    public RouteDetailScreen(int routesVersion, NavHostController navController, Function1 onSelect) {
        this.routesVersion = routesVersion;
        this.navController = navController;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        AnimatedContentScope composable = (AnimatedContentScope) p0;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) p1;
        Composer composer = (Composer) p2;
        int changed = ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1364713566, changed, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:264)");
        }
        BaseBundle arguments = backStackEntry.getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so a missing argument looks up id 0.
            int routeId = arguments.getInt("routeId");
            composer.startReplaceGroup(1081969979);
            // Keyed only on routesVersion, so the repository is not consulted on other
            // recompositions.
            boolean routesChanged = composer.changed(routesVersion);
            Object rememberedRoutes = composer.rememberedValue();
            if (routesChanged || rememberedRoutes == Composer.Companion.getEmpty()) {
                RouteImageSync routeImageSync = AnimalRepository.INSTANCE.getRouteImageSync();
                List cached;
                // A missing RouteImageSync and a null route list both fall back to an empty list,
                // which makes the search below find nothing.
                if (routeImageSync == null || (cached = routeImageSync.getRouteCache().getRoutes()) == null) {
                    cached = CollectionsKt.emptyList();
                }
                rememberedRoutes = cached;
                composer.updateRememberedValue(rememberedRoutes);
            }
            List routes = (List) rememberedRoutes;
            composer.endReplaceGroup();
            // Find the route whose id matches the routeId argument.
            Iterator iterator = ((Iterable) routes).iterator();
            Object found;
            do {
                // The first match wins. With ids [1, 3, 3] and routeId 3, the loop stops at the
                // second element. An empty list or a list with no match leaves found null.
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (((ThematicRoute) found).getId() != routeId);
            ThematicRoute route = (ThematicRoute) found;
            // When no route matches, nothing is drawn and no navigation happens.
            if (route != null) {
                composer.startReplaceGroup(1081978796);
                NavHostController navController = this.navController;
                boolean navControllerChanged = composer.changedInstance(navController);
                Object rememberedBack = composer.rememberedValue();
                if (navControllerChanged || rememberedBack == Composer.Companion.getEmpty()) {
                    rememberedBack = new NavAction(navController, 7);
                    composer.updateRememberedValue(rememberedBack);
                }
                Function0 onBack = (Function0) rememberedBack;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1081982734);
                Function1 onSelect = this.onSelect;
                boolean onSelectChanged = composer.changed(onSelect);
                Object rememberedSelect = composer.rememberedValue();
                if (onSelectChanged || rememberedSelect == Composer.Companion.getEmpty()) {
                    // The adapter is rebuilt only when onSelect differs by equals.
                    rememberedSelect = new CallbackAdapter(onSelect, 0);
                    composer.updateRememberedValue(rememberedSelect);
                }
                Function1 onSelectRoute = (Function1) rememberedSelect;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1081989714);
                // The map callback captures routeId, so it is rebuilt when either the controller
                // instance or the id changes. The | keeps both changed calls running, which
                // preserves slot order.
                boolean viewMapChanged = composer.changedInstance(navController) | composer.changed(routeId);
                Object rememberedViewMap = composer.rememberedValue();
                if (viewMapChanged || rememberedViewMap == Composer.Companion.getEmpty()) {
                    rememberedViewMap = new RouteMapNavigator(navController, routeId);
                    composer.updateRememberedValue(rememberedViewMap);
                }
                Function1 onViewMap = (Function1) rememberedViewMap;
                composer.endReplaceGroup();
                ThematicRouteDetailScreenKt.RouteDetailContent(route, onBack, onSelectRoute, onViewMap, composer, 0);
            }
            // traceEventEnd appears on both the arguments path and the no-arguments path, so each
            // started trace section is closed exactly once.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
