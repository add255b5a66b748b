package app.toolbar

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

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
        NavigateUpWrapper(NavigateUpFallback)
    ).build()
): Unit = ToolbarNavigationHelper.attach(this, navController, configuration)
