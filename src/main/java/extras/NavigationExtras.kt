package extras

import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * Navigator extras for a plain navigation: no shared elements.
 */
object NavigationExtras {
    val defaultExtras: Navigator.Extras = FragmentNavigator.Extras.Builder().build()
}
