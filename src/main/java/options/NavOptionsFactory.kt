package options

import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import navigation.applyNavAnimations

/**
 * Navigation options with the app's default enter, exit and pop animations.
 */
object NavOptionsFactory {
    fun defaultOptions(): NavOptions = navOptions { anim { applyNavAnimations() } }
}
