/*
 * Bundles a screen item with a title, active and inactive icon strings and a centre flag.
 */
package app.navigation

data class BottomNavItem(val screen: ModelItem,
                                  val title: String,
                                  val iconActive: String,
                                  val iconInactive: String,
                                  val isCenter: Boolean
)
