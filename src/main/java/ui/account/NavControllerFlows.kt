package ui.account

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The destination shown, each time it changes.
 */
val NavController.destinationFlow: Flow<NavDestination>
    get() = currentBackStackEntryFlow.map { it.destination }
