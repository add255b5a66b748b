package account

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions

/**
 * Switches to a tab of the bottom navigation as its menu would: the tab's saved back stack is
 * restored, and the current tab's is saved when it is popped to the start destination.
 */
fun NavController.navigateToBottomTab(tabId: Int) {
    navigate(tabId, null, navOptions {
        launchSingleTop = true
        restoreState = true
        popUpTo(graph.findStartDestination().id) { saveState = true }
    })
}
