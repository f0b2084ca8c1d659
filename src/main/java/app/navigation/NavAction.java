package app.navigation;

import Q4.C_2;

import W1.F_2;

import app.analytics.Analytics;
import app.profile.ProfileLambda;

import d5.a_2;

import kotlin.Unit;

/**
 * One class serves as every navigation callback. actionId is fixed at construction and picks the
 * behaviour, so the ids that screens pass in must match the cases below.
 */
public final class NavAction implements a_2 {
    public final int actionId;
    public final F_2 navController;

    public NavAction(F_2 navController, int actionId) {
        this.actionId = actionId;
        this.navController = navController;
    }

    // Navigation callbacks of the graph, selected by actionId
    @Override
    public Object invoke() {
        Object unit;
        // Every branch returns Unit.INSTANCE. Ids without their own case, including negative or
        // out-of-range values, reach the default, which calls l() just like most numbered cases
        // do.
        switch (actionId) {
            // Cases 0, 14 and 24 all navigate to "login". They differ only in the ProfileLambda
            // code they pass: 18, 23 and 25.
            case 0:
                this.navController.j("login", new ProfileLambda(18));
                unit = Unit.INSTANCE;
                break;
            case 1:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            case 2:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            case 3:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            // This is the only case that targets "home". NavGraphContent hands it out as the
            // callback for screen 6.
            case 4:
                this.navController.j("home", new ProfileLambda(20));
                unit = Unit.INSTANCE;
                break;
            case 5:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            case 6:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            case 7:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            case 8:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            case 9:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            case 10:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            // Cases 11 to 13, 15 to 17 and 19 log their analytics event before navigating. Each
            // then calls F_2.k with its route, null and 6.
            case 11:
                Analytics.logEvent("profile", "open_personal_account", C_2.a);
                F_2.k(this.navController, "personal_account", null, 6);
                unit = Unit.INSTANCE;
                break;
            case 12:
                Analytics.logEvent("profile", "open_support", C_2.a);
                F_2.k(this.navController, "support_appeal", null, 6);
                unit = Unit.INSTANCE;
                break;
            case 13:
                Analytics.logEvent("profile", "open_food", C_2.a);
                F_2.k(this.navController, "food_home", null, 6);
                unit = Unit.INSTANCE;
                break;
            // This is the only "login" jump that logs an event first. Cases 0 and 24 go straight
            // to the controller.
            case 14:
                Analytics.logEvent("profile", "logout", C_2.a);
                this.navController.j("login", new ProfileLambda(23));
                unit = Unit.INSTANCE;
                break;
            case 15:
                Analytics.logEvent("home", "open_all_routes", C_2.a);
                F_2.k(this.navController, "all_routes", null, 6);
                unit = Unit.INSTANCE;
                break;
            case 16:
                Analytics.logEvent("home", "open_all_news", C_2.a);
                F_2.k(this.navController, "all_news", null, 6);
                unit = Unit.INSTANCE;
                break;
            case 17:
                Analytics.logEvent("home", "open_all_events", C_2.a);
                F_2.k(this.navController, "all_events", null, 6);
                unit = Unit.INSTANCE;
                break;
            case 18:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            case 19:
                Analytics.logEvent("food", "open_all_places", C_2.a);
                F_2.k(this.navController, "food_places", null, 6);
                unit = Unit.INSTANCE;
                break;
            case 20:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            case 21:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            case 22:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            case 23:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            case 24:
                this.navController.j("login", new ProfileLambda(25));
                unit = Unit.INSTANCE;
                break;
            case 25:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
            default:
                this.navController.l();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
