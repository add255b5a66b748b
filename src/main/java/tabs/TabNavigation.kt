package tabs

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions
import navigation.BottomTab

/**
 * Opens a tab the way bottom navigation does: the back stack is cut back to the start of the
 * graph, the state of the tab left is saved, and the tab shown is restored or opened once.
 */
fun NavController.navigateToTab(tab: BottomTab) {
    // A tab that starts a graph nested in the app's graph is opened through that graph, which the
    // controller reaches from any destination and whose entry the tab's graph-scoped view models use.
    val target = graph.firstOrNull { it.id == tab.id }?.id
        ?: graph.firstOrNull { it is NavGraph && it.startDestinationId == tab.id }?.id ?: tab.id
    navigate(target, null, navOptions {
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    })
}
