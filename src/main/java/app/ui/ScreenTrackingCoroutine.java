/*
 * Coroutine body that turns a navigation route into a screen name and logs one analytics event
 * with it under the key "screen". A null route becomes "unknown" and the listed plain routes keep
 * their names. Routes beginning with one of the known prefixes are cut down to that prefix, and
 * anything else is logged unchanged.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.analytics.Analytics;

public final class ScreenTrackingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String screenName;

    public ScreenTrackingCoroutine(String screenName, Continuation continuation) {
        super(2, continuation);
        this.screenName = screenName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance carrying the same route string.
        return new ScreenTrackingCoroutine(this.screenName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScreenTrackingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String screen = this.screenName;
        String screenName;
        // A null route gives "unknown", so the event always carries a value.
        if (screen == null) {
            screenName = "unknown";
        } else {
            // The cases match only exact strings. "map" matches, but a route such as "map/5" falls
            // to the default branch and, having no listed prefix, is logged as "map/5".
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
                // The prefix checks are case-sensitive and run in order. "animal_detail/42"
                // becomes "animal_detail", while "Animal_detail/42" is logged unchanged. None of
                // the listed prefixes starts another, so reordering them would not change any
                // result.
                default:
                    // Routes with arguments are reduced to their base route name
                    if (StringsKt.startsWith(screen, "animal_list", false)) {
                        screenName = "animal_list";
                    } else if (StringsKt.startsWith(screen, "animal_detail", false)) {
                        screenName = "animal_detail";
                    } else if (StringsKt.startsWith(screen, "personal_account", false)) {
                        screenName = "personal_account";
                    } else if (StringsKt.startsWith(screen, "support_appeal", false)) {
                        screenName = "support_appeal";
                    } else if (StringsKt.startsWith(screen, "all_news", false)) {
                        screenName = "all_news";
                    } else if (StringsKt.startsWith(screen, "news_detail", false)) {
                        screenName = "news_detail";
                    } else if (StringsKt.startsWith(screen, "all_events", false)) {
                        screenName = "all_events";
                    } else if (StringsKt.startsWith(screen, "event_detail", false)) {
                        screenName = "event_detail";
                    } else if (StringsKt.startsWith(screen, "thematic_route_detail", false)) {
                        screenName = "thematic_route_detail";
                    } else if (StringsKt.startsWith(screen, "route_map", false)) {
                        screenName = "route_map";
                    } else {
                        // Unmatched routes pass through whole, arguments included.
                        screenName = screen;
                    }
                    break;
            }
        }
        // The event name is a fixed string, and the payload is a one-entry map.
        Analytics.logEvent("Открытие экранов", MapsKt.mapOf(new Pair("screen", screenName)));
        return Unit.INSTANCE;
    }
}
