/*
 * Packs many small navigation callbacks into one Function0 class: the integer given at
 * construction picks which switch branch invoke runs against the stored NavHostController. A
 * branch either pops the back stack, navigates to a route string, or logs an Analytics event and
 * then navigates; case 14 also clears the session through AppealRepository before going to login.
 * NavGraphContent creates instances with fixed ids and hands them to screens as callbacks.
 */
package app.navigation;

import androidx.navigation.NavHostController;

import app.analytics.Analytics;
import app.profile.ProfileLambda;
import app.sync.AppealRepository;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class NavAction implements Function0 {
    /**
     * Set once in the constructor and never changed. Any value without its own case, such as a
     * negative one or one above 25, falls to the default pop.
     */
    public final int actionId;
    public final NavHostController navController;

    public NavAction(NavHostController navController, int actionId) {
        this.actionId = actionId;
        this.navController = navController;
    }

    // Navigation callbacks of the graph, selected by actionId
    @Override
    public Object invoke() {
        Object unit;
        switch (actionId) {
            // Cases 0, 14 and 24 all navigate to "login", passing ProfileLambda codes 18, 23 and
            // 25; case 14 (the profile hub's log out) also ends the session first.
            case 0:
                // The Function1 is the NavOptionsBuilder block that navigate applies to this jump;
                // what code 18 sets up is decided inside ProfileLambda.
                this.navController.navigate("login", (Function1) new ProfileLambda(18));
                unit = Unit.INSTANCE;
                break;
            // Cases 1 to 3, 5 to 10, 18, 20 to 23, 25 and the default all do the same thing.
            // popBackStack removes the top entry and returns false if nothing could be popped, and
            // that result is ignored here.
            case 1:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            case 2:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            case 3:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            // This is the only case that reaches "home". NavGraphContent builds it for the login
            // route body, where it feeds both the permission result callback and the login
            // callback.
            case 4:
                this.navController.navigate("home", (Function1) new ProfileLambda(20));
                unit = Unit.INSTANCE;
                break;
            case 5:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            case 6:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            case 7:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            case 8:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            case 9:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            case 10:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            // Cases 11 to 13, 15 to 17 and 19 log their analytics event before navigating. Each
            // then navigates to its route.
            case 11:
                // Every analytics call here passes an empty map, so each event carries only its
                // category and name.
                Analytics.logEvent("profile", "open_personal_account", MapsKt.emptyMap());
                this.navController.navigate("personal_account");
                unit = Unit.INSTANCE;
                break;
            case 12:
                Analytics.logEvent("profile", "open_support", MapsKt.emptyMap());
                this.navController.navigate("support_appeal");
                unit = Unit.INSTANCE;
                break;
            case 13:
                Analytics.logEvent("profile", "open_food", MapsKt.emptyMap());
                this.navController.navigate("food_home");
                unit = Unit.INSTANCE;
                break;
            // This is the only "login" jump that logs an event and ends the session first. Cases 0
            // and 24 go straight to the controller.
            case 14:
                Analytics.logEvent("profile", "logout", MapsKt.emptyMap());
                // A new repository is built from the controller's Context on each logout. Clearing
                // runs before navigate, so the session is already gone when the login route is
                // pushed.
                new AppealRepository(this.navController.getContext()).clearSession();
                this.navController.navigate("login", (Function1) new ProfileLambda(23));
                unit = Unit.INSTANCE;
                break;
            case 15:
                Analytics.logEvent("home", "open_all_routes", MapsKt.emptyMap());
                this.navController.navigate("all_routes");
                unit = Unit.INSTANCE;
                break;
            case 16:
                Analytics.logEvent("home", "open_all_news", MapsKt.emptyMap());
                this.navController.navigate("all_news");
                unit = Unit.INSTANCE;
                break;
            case 17:
                Analytics.logEvent("home", "open_all_events", MapsKt.emptyMap());
                this.navController.navigate("all_events");
                unit = Unit.INSTANCE;
                break;
            // NavGraphContent passes this case as the first callback of the food home body, so
            // that callback pops back rather than opening a screen.
            case 18:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            case 19:
                // The event is logged under the "food" category, unlike case 13, which logs under
                // "profile".
                Analytics.logEvent("food", "open_all_places", MapsKt.emptyMap());
                this.navController.navigate("food_places");
                unit = Unit.INSTANCE;
                break;
            case 20:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            case 21:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            case 22:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            case 23:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            case 24:
                this.navController.navigate("login", (Function1) new ProfileLambda(25));
                unit = Unit.INSTANCE;
                break;
            case 25:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
            // Unknown ids land here, so a wrong id pops the back stack instead of throwing.
            default:
                this.navController.popBackStack();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
