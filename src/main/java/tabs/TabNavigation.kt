package tabs

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions
import navigation.BottomTab

/**
 * Opens a tab the way bottom navigation does: the back stack is cut back to the start of the
 * graph, the state of the tab left is saved, and the tab shown is restored or opened once.
 */
fun NavController.navigateToTab(tab: BottomTab) {
    navigate(tab.id, null, navOptions {
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    })
}
