// Stand-in for com.mikepenz:materialdrawer-nav (not served): joins the drawer to a NavController.
package com.mikepenz.materialdrawer.util

import androidx.navigation.NavController
import com.mikepenz.materialdrawer.model.NavigationDrawerItem
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

/**
 * A click on a [NavigationDrawerItem] navigates to its resId (false lets the slider close the
 * drawer); other items go to the listener set before. A new destination selects its item.
 */
fun MaterialDrawerSliderView.setupWithNavController(navController: NavController) {
    val previous = onDrawerItemClickListener
    onDrawerItemClickListener = { view, item, position ->
        if (item is NavigationDrawerItem<*>) {
            navController.navigate(item.resId)
            false
        } else {
            previous?.invoke(view, item, position) ?: false
        }
    }
    navController.addOnDestinationChangedListener { _, destination, _ ->
        setSelection(destination.id.toLong(), false)
    }
}
