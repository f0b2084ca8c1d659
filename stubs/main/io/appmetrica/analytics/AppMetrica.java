// Stand-in for the AppMetrica SDK's io.appmetrica.analytics.AppMetrica (the analytics service and
// its account can't be had here): activate keeps the config, reportEvent keeps each event in
// memory, in order, instead of sending it.
package io.appmetrica.analytics;

import android.content.Context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AppMetrica {
    private static volatile AppMetricaConfig config;
    private static final List<Map.Entry<String, Map<String, Object>>> events =
            Collections.synchronizedList(new ArrayList<>());

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        AppMetrica.config = config;
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(eventName, attributes));
    }

    /** The config of the last activate call, null before any. */
    public static AppMetricaConfig getActivatedConfig() {
        return config;
    }

    /** The events reported so far: name and attributes. */
    public static List<Map.Entry<String, Map<String, Object>>> getReportedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
