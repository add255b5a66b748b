package app.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration

/**
 * Keeps an app bar in step with the current destination: its label, with its arguments filled
 * in, becomes the title, and every destination that is not top level gets an up arrow.
 */
abstract class AppBarNavigationListener(
    private val context: Context,
    private val configuration: AppBarConfiguration,
) : NavController.OnDestinationChangedListener {

    protected abstract fun setTitle(title: CharSequence?)

    protected abstract fun setNavigationIcon(icon: Drawable?, @StringRes contentDescription: Int)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        destination.fillInLabel(context, arguments)?.let { setTitle(it) }
        if (configuration.isTopLevelDestination(destination)) {
            setNavigationIcon(null, 0)
        } else {
            setNavigationIcon(
                DrawerArrowDrawable(context).apply { progress = 1f },
                androidx.navigation.ui.R.string.nav_app_bar_navigate_up_description
            )
        }
    }
}
