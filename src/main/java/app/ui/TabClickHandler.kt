/*
 * Handles a click on a bottom tab. It logs every click with a double-click flag and switches tabs
 * through onTabSelected unless the click counts as a double click, then records the target as
 * selected along with the click time.
 */
package app.ui

import app.analytics.Analytics
import app.navigation.BottomNavItem
import app.navigation.ModelItem
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController

/**
 * Обработчик нажатий на нижние вкладки.
 */
class TabClickHandler(
    private val tabHolder: BottomNavItem,
    private val clickedTab: ModelItem,
    private val selectedTab: MutableState<ModelItem>,
    private val lastClickTime: MutableLongState,
    private val tabList: List<ModelItem>,
    private val backStack: SnapshotStateList<ModelItem>,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        val targetTab = tabHolder.screen
        // A double click means the target tab is already selected, was the one clicked, and the
        // last click was under 500 ms ago: clicks at 1000 and 1300 ms skip navigation, while
        // clicks at 1000 and 1600 ms do not.
        val isDouble = selectedTab.value == targetTab &&
                clickedTab == targetTab && now - lastClickTime.longValue < 500

        Analytics.logEvent(
            "bottom_navigation",
            "center_tab_click",
            mapOf(
                "tab" to targetTab.route,
                "is_double_click" to isDouble
            )
        )

        if (!isDouble) {
            onTabSelected(tabList, clickedTab, backStack, navController, targetTab, true)
        }

        selectedTab.value = targetTab
        lastClickTime.longValue = now
    }
}
