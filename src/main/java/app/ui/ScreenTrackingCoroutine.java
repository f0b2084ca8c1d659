package app.ui;

import kotlin.Unit;

import app.analytics.Analytics;

/**
 * Logs one analytics event per screen name, using a single "screen" parameter.
 */
public final class ScreenTrackingCoroutine extends V4.j_2 implements d5.e_2 {
    public final String screenName;

    public ScreenTrackingCoroutine(String screenName, T4.f_2 continuation) {
        super(2, continuation);
        this.screenName = screenName;
    }

    @Override
    public final T4.f_2 create(Object obj, T4.f_2 continuation) {
        return new ScreenTrackingCoroutine(this.screenName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScreenTrackingCoroutine) create((n5.x_2) obj, (T4.f_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U4.a_2 coroutineSuspended = U4.a_2.COROUTINE_SUSPENDED;
        a.a_2.F(obj);
        String screen = this.screenName;
        String screenName;
        // A null route is logged as "unknown".
        if (screen == null) {
            screenName = "unknown";
        } else {
            switch (screen) {
                case "onboarding":
                    screenName = "onboarding";
                    break;
                case "map":
                    screenName = "map";
                    break;
                case "animals":
                    screenName = "animals";
                    break;
                case "home":
                    screenName = "home";
                    break;
                case "login":
                    screenName = "login";
                    break;
                case "profile":
                    screenName = "profile";
                    break;
                case "camera":
                    screenName = "camera";
                    break;
                // Checks run in order and the first match wins. A route that matches none, such as
                // "settings", is logged unchanged.
                default:
                    // Routes with arguments are reduced to their base route name
                    if (l5.r_2.h0(screen, "animal_list", false)) {
                        screenName = "animal_list";
                    } else if (l5.r_2.h0(screen, "animal_detail", false)) {
                        screenName = "animal_detail";
                    } else if (l5.r_2.h0(screen, "personal_account", false)) {
                        screenName = "personal_account";
                    } else if (l5.r_2.h0(screen, "support_appeal", false)) {
                        screenName = "support_appeal";
                    } else if (l5.r_2.h0(screen, "all_news", false)) {
                        screenName = "all_news";
                    } else if (l5.r_2.h0(screen, "news_detail", false)) {
                        screenName = "news_detail";
                    } else if (l5.r_2.h0(screen, "all_events", false)) {
                        screenName = "all_events";
                    } else if (l5.r_2.h0(screen, "event_detail", false)) {
                        screenName = "event_detail";
                    } else if (l5.r_2.h0(screen, "thematic_route_detail", false)) {
                        screenName = "thematic_route_detail";
                    } else if (l5.r_2.h0(screen, "route_map", false)) {
                        screenName = "route_map";
                    } else {
                        screenName = screen;
                    }
                    break;
            }
        }
        // Every screen is logged under this one event name.
        Analytics.logEvent("Открытие экранов", Q4.I_2.R(new P4.j_2("screen", screenName)));
        return Unit.INSTANCE;
    }
}
