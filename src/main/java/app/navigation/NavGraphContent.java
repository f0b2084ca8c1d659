/*
 * Supplies the body of each composable destination in the navigation graph: the screenId fixed at
 * construction picks which screen invoke draws for the current back-stack entry. Each branch
 * checks its scope and entry for null and opens a trace section while tracing runs. It then builds
 * its callbacks inside remember groups, mostly keyed on the NavHostController, so they stay the
 * same objects across recompositions, calls the screen composable and closes the trace. The
 * callbacks are NavAction and NavigationActions instances with fixed ids, so a screen's buttons
 * reach the controller only through those classes. Routes with arguments read them from the
 * entry's Bundle and draw nothing when the arguments are missing.
 */
package app.navigation;

import app.profile.ProfileAction2;
import app.profile.SupportAppealScreenKtKt;

import app.ui.NavigationActions;
import app.ui.events.AllEventsScreenKt;
import app.ui.events.EventDetailScreensKt;
import app.ui.food.FoodCafeScreenKt;
import app.ui.food.FoodHomeScreenKt;
import app.ui.food.PlacesScreen;
import app.ui.routes.TwoGisRouteMapScreenKt;
import app.news.detail.NewsDetailScreenKt;
import app.onboarding.OnboardingScreenKt;
import app.splash.effects.ChangedCallback;
import app.data.AnimalRepository;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import android.content.Context;
import android.os.BaseBundle;
import app.ui.login.LoginScreenKt;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.renmefen.app.data.models.Animal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

// Screen bodies of the navigation graph, selected by screenId
public final class NavGraphContent implements Function4 {
    /**
     * Values 0 to 9 have their own branch; any other value draws the support appeal screen from
     * the default branch.
     */
    public final int screenId;
    /**
     * Shared by every callback the branches create. A different controller instance makes
     * changedInstance true, so every callback keyed on it is rebuilt.
     */
    public final NavHostController navController;

    public NavGraphContent(NavHostController navController, int screenId) {
        this.screenId = screenId;
        this.navController = navController;
    }

    /**
     * Arguments arrive as Object because the Function4 is raw. Each branch casts them to
     * AnimatedContentScope, NavBackStackEntry, Composer and a boxed int of change flags, so a
     * caller passing other types gets a ClassCastException.
     */
    @Override
    public Object invoke(Object contentScope, Object backStackEntry, Object composer, Object changed) {
        AnimatedContentScope animatedScope;
        NavBackStackEntry entry;
        Composer compose;
        int flags;
        boolean changedArg;
        Object updatedComposer;

        switch (screenId) {
            // Draws the all-news list, using NavAction 1, which pops, as its no-argument callback
            // and NavigationActions 1 as its one-argument callback.
            case 0:
                animatedScope = (AnimatedContentScope) contentScope;
                entry = (NavBackStackEntry) backStackEntry;
                compose = (Composer) composer;
                // checkNotNullParameter throws a NullPointerException naming the parameter if the
                // value is null, before any composition work starts.
                Intrinsics.checkNotNullParameter(animatedScope, "$this$composable");
                Intrinsics.checkNotNullParameter(entry, "it");
                // The change flags are only forwarded to the trace. Every screen call below passes
                // 0 instead of deriving flags for its own arguments.
                flags = ((Number) changed).intValue();

                // traceEventStart and traceEventEnd must pair up, so every exit path of each
                // branch ends the trace under the same isTraceInProgress check.
                if (ComposerKt.isTraceInProgress()) {
                    // The key and label only identify this section in a trace; they do not change
                    // what is drawn.
                    ComposerKt.traceEventStart(-412820857, flags, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:189)");
                }

                // This is the remember pattern used throughout. Inside a replace group with a
                // fixed key, rememberedValue returns Composer.Empty on the first composition. A
                // new callback is built then, or when changedInstance reports a different
                // controller, and stored with updateRememberedValue, so later recompositions get
                // the same object back.
                compose.startReplaceGroup(1081878244);
                changedArg = compose.changedInstance(this.navController);
                Object obj3 = compose.rememberedValue();
                // Example: on the first pass the slot is empty, so NavAction(controller, 1) is
                // created and stored. On the second pass with the same controller, changedArg is
                // false and the slot is filled, so the stored object is reused.
                if (changedArg || obj3 == Composer.Companion.getEmpty()) {
                    updatedComposer = new NavAction(this.navController, 1);
                    compose.updateRememberedValue(updatedComposer);
                    obj3 = updatedComposer;
                }

                Function0 action = (Function0) obj3;
                // Every startReplaceGroup needs its endReplaceGroup to keep the composer's groups
                // balanced, and the next callback then gets a group and slot of its own.
                compose.endReplaceGroup();
                compose.startReplaceGroup(1081881486);
                changedArg = compose.changedInstance(this.navController);
                Object obj4 = compose.rememberedValue();
                if (changedArg || obj4 == Composer.Companion.getEmpty()) {
                    updatedComposer = new NavigationActions(this.navController, 1);
                    compose.updateRememberedValue(updatedComposer);
                    obj4 = updatedComposer;
                }

                compose.endReplaceGroup();

                // Both callbacks are the remembered instances, so AllNewsScreen receives unchanged
                // lambdas on each recomposition with the same controller.
                AllNewsScreenKt.AllNewsScreen(action, (Function1) obj4, compose, 0);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Unit.INSTANCE is returned because the graph calls this body as a Kotlin function
                // returning Unit.
                return Unit.INSTANCE;

            case 1:
                animatedScope = (AnimatedContentScope) contentScope;
                entry = (NavBackStackEntry) backStackEntry;
                compose = (Composer) composer;
                Intrinsics.checkNotNullParameter(animatedScope, "$this$composable");
                Intrinsics.checkNotNullParameter(entry, "backStackEntry");
                flags = ((Number) changed).intValue();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1462192858, flags, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:205)");
                }

                // getArguments can return null. In that case no screen is drawn and only the trace
                // is closed.
                BaseBundle args = entry.getArguments();
                if (args != null) {
                    // getInt returns 0 when the key is absent, so a Bundle without newsId opens
                    // the detail screen for id 0 rather than skipping it.
                    int newsId = args.getInt("newsId");
                    compose.startReplaceGroup(1081901810);
                    changedArg = compose.changedInstance(this.navController);
                    Object obj7 = compose.rememberedValue();
                    if (changedArg || obj7 == Composer.Companion.getEmpty()) {
                        updatedComposer = new NavigationActions(this.navController, 2);
                        compose.updateRememberedValue(updatedComposer);
                        obj7 = updatedComposer;
                    }

                    // NavigationActions 2 becomes the detail screen's one-argument callback.
                    // NavAction 2 below is its back action, which pops.
                    Function1 newsOpenCallback = (Function1) obj7;
                    compose.endReplaceGroup();
                    compose.startReplaceGroup(1081906436);
                    changedArg = compose.changedInstance(this.navController);
                    Object obj8 = compose.rememberedValue();
                    if (changedArg || obj8 == Composer.Companion.getEmpty()) {
                        updatedComposer = new NavAction(this.navController, 2);
                        compose.updateRememberedValue(updatedComposer);
                        obj8 = updatedComposer;
                    }

                    Function0 onBack = (Function0) obj8;
                    compose.endReplaceGroup();

                    NewsDetailScreenKt.NewsDetailScreen(newsId, newsOpenCallback, onBack, compose, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;

            case 2:
                animatedScope = (AnimatedContentScope) contentScope;
                entry = (NavBackStackEntry) backStackEntry;
                compose = (Composer) composer;
                Intrinsics.checkNotNullParameter(animatedScope, "$this$composable");
                Intrinsics.checkNotNullParameter(entry, "it");
                flags = ((Number) changed).intValue();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1783402437, flags, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:219)");
                }

                // For the all-events list, NavAction 3 pops back and NavigationActions 3 is handed
                // over as the item callback; both are remembered per controller.
                compose.startReplaceGroup(1081914340);
                changedArg = compose.changedInstance(this.navController);
                Object obj11 = compose.rememberedValue();
                if (changedArg || obj11 == Composer.Companion.getEmpty()) {
                    updatedComposer = new NavAction(this.navController, 3);
                    compose.updateRememberedValue(updatedComposer);
                    obj11 = updatedComposer;
                }

                Function0 onBackTop = (Function0) obj11;
                compose.endReplaceGroup();
                compose.startReplaceGroup(1081917617);
                changedArg = compose.changedInstance(this.navController);
                Object obj12 = compose.rememberedValue();
                if (changedArg || obj12 == Composer.Companion.getEmpty()) {
                    updatedComposer = new NavigationActions(this.navController, 3);
                    compose.updateRememberedValue(updatedComposer);
                    obj12 = updatedComposer;
                }

                Function1 eventClickCallback = (Function1) obj12;
                compose.endReplaceGroup();

                AllEventsScreenKt.AllEventsScreen(onBackTop, eventClickCallback, compose, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;

            case 3:
                animatedScope = (AnimatedContentScope) contentScope;
                entry = (NavBackStackEntry) backStackEntry;
                compose = (Composer) composer;
                Intrinsics.checkNotNullParameter(animatedScope, "$this$composable");
                Intrinsics.checkNotNullParameter(entry, "it");
                flags = ((Number) changed).intValue();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1266016257, flags, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:76)");
                }

                // The onboarding screen's only callback is NavAction 0, which navigates to "login"
                // with ProfileLambda code 18 as its options block.
                compose.startReplaceGroup(1081729976);
                changedArg = compose.changedInstance(this.navController);
                Object obj2 = compose.rememberedValue();
                if (changedArg || obj2 == Composer.Companion.getEmpty()) {
                    updatedComposer = new NavAction(this.navController, 0);
                    compose.updateRememberedValue(updatedComposer);
                    obj2 = updatedComposer;
                }

                Function0 onFinish = (Function0) obj2;
                compose.endReplaceGroup();

                OnboardingScreenKt.OnboardingScreen(onFinish, compose, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;

            case 4:
                animatedScope = (AnimatedContentScope) contentScope;
                entry = (NavBackStackEntry) backStackEntry;
                compose = (Composer) composer;
                Intrinsics.checkNotNullParameter(animatedScope, "$this$composable");
                Intrinsics.checkNotNullParameter(entry, "backStackEntry");
                flags = ((Number) changed).intValue();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(734030436, flags, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:235)");
                }

                BaseBundle eventArgs = entry.getArguments();
                if (eventArgs != null) {
                    // As with newsId, a missing eventId reads as 0. The detail screen gets it
                    // along with NavAction 5, a pop, as its back action.
                    int eventId = eventArgs.getInt("eventId");
                    compose.startReplaceGroup(1081938244);
                    changedArg = compose.changedInstance(this.navController);
                    Object obj5 = compose.rememberedValue();
                    if (changedArg || obj5 == Composer.Companion.getEmpty()) {
                        updatedComposer = new NavAction(this.navController, 5);
                        compose.updateRememberedValue(updatedComposer);
                        obj5 = updatedComposer;
                    }

                    Function0 backAction = (Function0) obj5;
                    compose.endReplaceGroup();

                    EventDetailScreensKt.EventDetailScreen(eventId, backAction, compose, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;

            case 5:
                animatedScope = (AnimatedContentScope) contentScope;
                entry = (NavBackStackEntry) backStackEntry;
                compose = (Composer) composer;
                Intrinsics.checkNotNullParameter(animatedScope, "$this$composable");
                Intrinsics.checkNotNullParameter(entry, "backStackEntry");
                flags = ((Number) changed).intValue();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(820932884, flags, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:293)");
                }

                // The Bundle is fetched twice, once for each argument, and a null from either
                // fetch skips the screen. Missing keys inside a Bundle read as 0.
                BaseBundle routeArgs = entry.getArguments();
                if (routeArgs != null) {
                    int routeId = routeArgs.getInt("routeId");
                    BaseBundle animalArgs = entry.getArguments();
                    if (animalArgs != null) {
                        int animalId = animalArgs.getInt("animalId");
                        compose.startReplaceGroup(1082013367);
                        // This slot is remembered with no key, so findById runs only while the
                        // slot is empty, which is the first composition of this group.
                        // Recompositions reuse the stored result, including a null one.
                        Object obj6 = compose.rememberedValue();
                        if (obj6 == Composer.Companion.getEmpty()) {
                            // AnimalRepository.INSTANCE is a single shared object, and its result
                            // is stored as is.
                            obj6 = AnimalRepository.INSTANCE.findById(animalId);
                            compose.updateRememberedValue(obj6);
                        }

                        Animal animal = (Animal) obj6;
                        compose.endReplaceGroup();
                        // A null Animal leaves the route empty, and the trace is still closed
                        // below.
                        if (animal != null) {
                            compose.startReplaceGroup(1082022476);
                            changedArg = compose.changedInstance(this.navController);
                            Object obj9 = compose.rememberedValue();
                            if (changedArg || obj9 == Composer.Companion.getEmpty()) {
                                updatedComposer = new NavAction(this.navController, 8);
                                compose.updateRememberedValue(updatedComposer);
                                obj9 = updatedComposer;
                            }

                            Function0 backAction = (Function0) obj9;
                            compose.endReplaceGroup();

                            // The route map screen takes the Animal object, not its id, together
                            // with routeId and NavAction 8, a pop, as its back action.
                            TwoGisRouteMapScreenKt.TwoGisRouteMapScreen(animal, routeId, backAction, compose, 0);
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;

            case 6:
                animatedScope = (AnimatedContentScope) contentScope;
                entry = (NavBackStackEntry) backStackEntry;
                compose = (Composer) composer;
                Intrinsics.checkNotNullParameter(animatedScope, "$this$composable");
                Intrinsics.checkNotNullParameter(entry, "it");
                flags = ((Number) changed).intValue();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1559672150, flags, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:86)");
                }

                // The Context comes from LocalContext of the current composition. It is one of the
                // keys of the last remember group, so a new Context rebuilds that callback.
                Context context = (Context) compose.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                compose.startReplaceGroup(1081741186);
                changedArg = compose.changedInstance(this.navController);
                Object obj = compose.rememberedValue();
                if (changedArg || obj == Composer.Companion.getEmpty()) {
                    // NavAction 4 navigates to "home" with ProfileLambda code 20 as its options
                    // block. Both the permission result callback and the login callback below are
                    // built from it.
                    updatedComposer = new NavAction(this.navController, 4);
                    compose.updateRememberedValue(updatedComposer);
                    obj = updatedComposer;
                }

                Function0 onRouteClick = (Function0) obj;
                compose.endReplaceGroup();

                // A new RequestPermission contract is made on each composition, while
                // rememberLauncherForActivityResult keeps one registered launcher across
                // recompositions.
                ActivityResultContracts.RequestPermission listConfig = new ActivityResultContracts.RequestPermission();
                compose.startReplaceGroup(1081751651);
                // This key uses changed, which compares by equals, rather than changedInstance.
                // Because onRouteClick is the remembered NavAction, it differs only when the
                // controller does.
                changedArg = compose.changed(onRouteClick);
                Object obj10 = compose.rememberedValue();
                if (changedArg || obj10 == Composer.Companion.getEmpty()) {
                    updatedComposer = new ChangedCallback(1, onRouteClick);
                    compose.updateRememberedValue(updatedComposer);
                    obj10 = updatedComposer;
                }

                compose.endReplaceGroup();

                // ChangedCallback 1 receives the Boolean grant result of the permission request as
                // its single argument. The launcher returned here becomes the third value of
                // ProfileAction2.
                ManagedActivityResultLauncher listState = ActivityResultRegistryKt.rememberLauncherForActivityResult(listConfig, (Function1) obj10, compose, 0);
                compose.startReplaceGroup(1081758101);
                // Bitwise | instead of || makes all three checks run on each pass, so every key
                // slot is compared and updated even when an earlier one already reported a change.
                changedArg = compose.changedInstance(context) | compose.changed(onRouteClick) | compose.changedInstance(listState);
                Object obj13 = compose.rememberedValue();
                if (changedArg || obj13 == Composer.Companion.getEmpty()) {
                    // Only here is a callback remembered on three keys. A change in any of them
                    // builds a new ProfileAction2 and gives LoginScreen a new callback object.
                    updatedComposer = new ProfileAction2(context, onRouteClick, listState);
                    compose.updateRememberedValue(updatedComposer);
                    obj13 = updatedComposer;
                }

                Function0 overlayBackAction = (Function0) obj13;
                compose.endReplaceGroup();

                // LoginScreen receives ProfileAction2, built from the Context, NavAction 4 and the
                // permission launcher, as its single callback.
                LoginScreenKt.LoginScreen(overlayBackAction, compose, 0);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;

            case 7:
                animatedScope = (AnimatedContentScope) contentScope;
                entry = (NavBackStackEntry) backStackEntry;
                compose = (Composer) composer;
                Intrinsics.checkNotNullParameter(animatedScope, "$this$composable");
                Intrinsics.checkNotNullParameter(entry, "it");
                flags = ((Number) changed).intValue();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2065263469, flags, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:504)");
                }

                // Food home takes three callbacks. NavAction 18 pops the back stack, NavAction 19
                // logs open_all_places and navigates to "food_places", and NavigationActions 11 is
                // the one-argument place callback.
                compose.startReplaceGroup(1082313536);
                changedArg = compose.changedInstance(this.navController);
                Object obj3b = compose.rememberedValue();
                if (changedArg || obj3b == Composer.Companion.getEmpty()) {
                    updatedComposer = new NavAction(this.navController, 18);
                    compose.updateRememberedValue(updatedComposer);
                    obj3b = updatedComposer;
                }

                Function0 openSupport = (Function0) obj3b;
                compose.endReplaceGroup();
                compose.startReplaceGroup(1082315857);
                changedArg = compose.changedInstance(this.navController);
                Object obj4b = compose.rememberedValue();
                if (changedArg || obj4b == Composer.Companion.getEmpty()) {
                    updatedComposer = new NavAction(this.navController, 19);
                    compose.updateRememberedValue(updatedComposer);
                    obj4b = updatedComposer;
                }

                Function0 openPlaces = (Function0) obj4b;
                compose.endReplaceGroup();
                compose.startReplaceGroup(1082322701);
                changedArg = compose.changedInstance(this.navController);
                Object obj5b = compose.rememberedValue();
                if (changedArg || obj5b == Composer.Companion.getEmpty()) {
                    updatedComposer = new NavigationActions(this.navController, 11);
                    compose.updateRememberedValue(updatedComposer);
                    obj5b = updatedComposer;
                }

                Function1 placeClick = (Function1) obj5b;
                compose.endReplaceGroup();

                FoodHomeScreenKt.FoodHomeScreen(openSupport, openPlaces, placeClick, compose, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;

            case 8:
                animatedScope = (AnimatedContentScope) contentScope;
                entry = (NavBackStackEntry) backStackEntry;
                compose = (Composer) composer;
                Intrinsics.checkNotNullParameter(animatedScope, "$this$composable");
                Intrinsics.checkNotNullParameter(entry, "it");
                flags = ((Number) changed).intValue();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1015891468, flags, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:526)");
                }

                // The places list gets NavAction 20, a pop, as its back action and
                // NavigationActions 12 as its one-argument item callback.
                compose.startReplaceGroup(1082341280);
                changedArg = compose.changedInstance(this.navController);
                Object obj6b = compose.rememberedValue();
                if (changedArg || obj6b == Composer.Companion.getEmpty()) {
                    updatedComposer = new NavAction(this.navController, 20);
                    compose.updateRememberedValue(updatedComposer);
                    obj6b = updatedComposer;
                }

                Function0 backToHome = (Function0) obj6b;
                compose.endReplaceGroup();
                compose.startReplaceGroup(1082343407);
                changedArg = compose.changedInstance(this.navController);
                Object obj7b = compose.rememberedValue();
                if (changedArg || obj7b == Composer.Companion.getEmpty()) {
                    updatedComposer = new NavigationActions(this.navController, 12);
                    compose.updateRememberedValue(updatedComposer);
                    obj7b = updatedComposer;
                }

                Function1 openPlace = (Function1) obj7b;
                compose.endReplaceGroup();

                PlacesScreen.Screen(backToHome, openPlace, compose, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;

            case 9:
                animatedScope = (AnimatedContentScope) contentScope;
                entry = (NavBackStackEntry) backStackEntry;
                compose = (Composer) composer;
                Intrinsics.checkNotNullParameter(animatedScope, "$this$composable");
                Intrinsics.checkNotNullParameter(entry, "backStackEntry");
                flags = ((Number) changed).intValue();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-33480533, flags, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:540)");
                }

                BaseBundle placeArgs = entry.getArguments();
                if (placeArgs != null) {
                    // placeId is read as a String, so unlike the int arguments an absent key gives
                    // null and the screen is skipped. Both null branches still close the trace.
                    String placeId = placeArgs.getString("placeId");
                    if (placeId != null) {
                        compose.startReplaceGroup(1082362432);
                        changedArg = compose.changedInstance(this.navController);
                        Object obj8b = compose.rememberedValue();
                        if (changedArg || obj8b == Composer.Companion.getEmpty()) {
                            // NavAction 21 pops back; it is the cafe screen's only callback
                            // besides the place id.
                            updatedComposer = new NavAction(this.navController, 21);
                            compose.updateRememberedValue(updatedComposer);
                            obj8b = updatedComposer;
                        }

                        Function0 backAction = (Function0) obj8b;
                        compose.endReplaceGroup();

                        FoodCafeScreenKt.FoodCafeScreen(placeId, backAction, compose, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;

            // Any screenId outside 0 to 9 reaches this branch, and each one draws the support
            // appeal screen.
            default:
                animatedScope = (AnimatedContentScope) contentScope;
                entry = (NavBackStackEntry) backStackEntry;
                compose = (Composer) composer;
                Intrinsics.checkNotNullParameter(animatedScope, "$this$composable");
                Intrinsics.checkNotNullParameter(entry, "it");
                flags = ((Number) changed).intValue();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1644828075, flags, -1, "com.renmefen.app.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:552)");
                }

                compose.startReplaceGroup(1082372324);
                changedArg = compose.changedInstance(this.navController);
                Object obj14 = compose.rememberedValue();
                if (changedArg || obj14 == Composer.Companion.getEmpty()) {
                    // NavAction 22 pops the back stack and is the support screen's only callback.
                    updatedComposer = new NavAction(this.navController, 22);
                    compose.updateRememberedValue(updatedComposer);
                    obj14 = updatedComposer;
                }

                Function0 backAction = (Function0) obj14;
                compose.endReplaceGroup();

                SupportAppealScreenKtKt.SupportAppealScreen(backAction, compose, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
