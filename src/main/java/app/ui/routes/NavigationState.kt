package app.ui.routes

/**
 * The state of a walk to a point: RouteNavigator moves it from IDLE through SEARCHING to NAVIGATING
 * (or ERROR when the route can't be built); the screen marks ARRIVED once the user is at the
 * point (ArrivalChecker). NavigationManeuverCard shows each of them.
 */
enum class NavigationState {
    IDLE,
    SEARCHING,
    NAVIGATING,
    ARRIVED,
    ERROR,
}
