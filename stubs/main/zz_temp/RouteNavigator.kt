package app.ui.routes
// TEMP until the map merge
class RouteNavigator(val context: android.content.Context) { fun clear() {} }
