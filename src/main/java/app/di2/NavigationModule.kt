/*
 * Gives a static lookup of the NavController that owns a fragment, found through its
 * NavHostFragment ancestor.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

interface NavigationModule {
    companion object NavControllerProvider {
        fun findNavController(fragment: Fragment): NavController =
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
    }
}
