package app.toolbar

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

/**
 * Connects the [Toolbar] with the [NavController].
 *
 * @param navController The [NavController].
 * @param configuration Additional configuration for App Bar behavior.
 */
fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration.Builder(
        navController.graph
    ).setOpenableLayout(null).setFallbackOnNavigateUpListener(
        AppBarConfiguration.OnNavigateUpListener { false }
    ).build()
): Unit = NavigationUI.setupWithNavController(this, navController, configuration)
