package animations

import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigatorExtras

/**
 * Navigator extras for a navigation; DEFAULT shares no elements between the screens.
 */
enum class NavAnimations {
    DEFAULT;

    fun build(): Navigator.Extras = FragmentNavigatorExtras()
}
