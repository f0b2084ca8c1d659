package app.analytics

import io.appmetrica.analytics.AppMetrica

/**
 * Logs the app's events to AppMetrica. A screen event is reported under the screen's name with
 * the action as its one key and the parameters below it.
 */
object Analytics {
    @JvmStatic
    fun logEvent(screenName: String, eventName: String, params: Map<String, Any?>) {
        AppMetrica.reportEvent(screenName, mapOf(eventName to params))
    }

    @JvmStatic
    fun track(screenName: String, eventName: String, params: Map<String, Any?>) = logEvent(screenName, eventName, params)

    @JvmStatic
    fun logEvent(event: String, value: Map<String, Any?>) {
        AppMetrica.reportEvent(event, value)
    }

    @JvmStatic
    fun reportEvent(event: String, value: Map<String, Any?>) = logEvent(event, value)
}
