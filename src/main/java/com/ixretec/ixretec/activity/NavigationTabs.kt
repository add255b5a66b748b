/*
 * Draws one bottom item per BottomTab in list order; a click looks up the nav controller of
 * navHostFragment at that moment and navigates to the tab.
 */
package com.ixretec.ixretec.activity

import android.app.Activity
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.Navigation
import com.ixretec.ixretec.R
import navigation.BottomTab
import tabs.navigateToTab

/**
 * The bottom tab bar. The tab whose destination holds the current one is selected; a tab with a
 * badge count shows it.
 */
@Composable
fun NavigationTabs(tabs: List<BottomTab>, current: NavBackStackEntry?) {
    // The cast needs the composition to sit directly in an Activity context; a wrapped context
    // fails here.
    val activity = LocalContext.current as Activity
    BottomNavigation {
        // hierarchy is the destination plus its parent graphs, so a screen nested in a tab's graph
        // selects that tab; a null entry gives false, which leaves every tab unselected.
        tabs.forEach { tab ->
            BottomNavigationItem(
                selected = current?.destination?.hierarchy?.any { it.id == tab.id } == true,
                onClick = { Navigation.findNavController(activity, R.id.navHostFragment).navigateToTab(tab) },
                icon = {
                    BadgedBox(badge = { if (tab.badgeCount > 0) Badge { Text(tab.badgeCount.toString()) } }) {
                        // The badge shows only when badgeCount is above 0, e.g. 3 shows "3" while
                        // 0 shows nothing; the icon has no description because the label names the
                        // tab.
                        Icon(painterResource(tab.icon), contentDescription = null)
                    }
                },
                label = { Text(stringResource(tab.name)) }
            )
        }
    }
}
