package app.navigation

/**
 * The screens the bottom bar knows, each with its route in the navigation graph: the five tabs
 * (MenuItems) and the two screens before them, onboarding (MAIN, also the fallback for any other
 * route) and login (SECONDARY).
 */
enum class ModelItem(val route: String) {
    MAIN("onboarding"),
    HOME("home"),
    ANIMALS("animals"),
    CAMERA("camera"),
    MAP("map"),
    PROFILE("profile"),
    SECONDARY("login")
}
