/*
 * Applies navigation changes to a toolbar held only weakly. Destination changes go to the base
 * class while the toolbar still exists. The title and icon overrides write to the toolbar and do
 * nothing once it has been collected.
 */
package app.toolbar

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.transition.TransitionManager
import java.lang.ref.WeakReference
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration

class ToolbarNavigationListener(
    toolbar: Toolbar,
    configuration: AppBarConfiguration,
) : AppBarNavigationListener(toolbar.context, configuration) {

    /**
     * Weak, so a NavController that keeps this listener registered does not keep the toolbar
     * alive.
     */
    private val toolbarRef = WeakReference(toolbar)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // A cleared reference means the toolbar is gone, so the listener unregisters itself on the
        // next destination change instead of staying attached.
        if (toolbarRef.get() == null) controller.removeOnDestinationChangedListener(this@ToolbarNavigationListener)
        else super.onDestinationChanged(controller, destination, arguments)
    }

    override fun setNavigationIcon(icon: Drawable?, @StringRes contentDescription: Int) {
        toolbarRef.get()?.also { toolbar ->
            val shouldAnimate = icon == null && toolbar.navigationIcon != null
            toolbar.navigationIcon = icon
            toolbar.setNavigationContentDescription(contentDescription)

            if (shouldAnimate) {
                TransitionManager.beginDelayedTransition(toolbar)
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        toolbarRef.get()?.also { it.title = title }
    }
}
