/*
 * Handles navigation actions by parsing their url as a deep link and navigating to it. Every
 * navigation is single-top, pops back to the graph's start destination while saving state, and
 * applies the shared nav animations. If navigation throws, it shows a toast and records the url in
 * Crashlytics.
 */
package app.homescreen.actions

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions

import com.ixretec.ixretec.ui.homescreen.models.Action
import com.google.firebase.crashlytics.FirebaseCrashlytics

import navigation.applyNavAnimations

class NavigationActionHandler(
    private val context: Context,
    private val navController: NavController,
    private val crashlytics: FirebaseCrashlytics
) : ConditionalActionHandler {
    private fun buildNavOptions(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true

        // Popping to the start destination with saveState keeps repeated actions from piling
        // entries onto the back stack, while popped screens can still restore their state.
        builder.popUpTo(navController.graph.findStartDestination().id) {
            configurePopUpTo(this)
        }
        builder.anim {
            configureAnimations(this)
        }
    }

    private fun configurePopUpTo(popUpTo: PopUpToBuilder) {
        popUpTo.saveState = true
    }

    private fun configureAnimations(anim: AnimBuilder) {
        anim.applyNavAnimations()
    }

    override fun canHandle(action: Action): Boolean {
        return when (action) {
            is Action.Navigation -> true
            else -> false
        }
    }

    override fun handle(action: Action) {
        when (action) {
            is Action.Navigation -> {
                // runCatching sends any throw from navigate, such as a deep link that matches
                // nothing in the graph, to onFailure instead of crashing.
                navController.runCatching {
                    navigate(
                        deepLink = Uri.parse(action.url),
                        navOptions = navOptions {
                            buildNavOptions(builder = this)
                        }
                    )
                }.onFailure {
                    Toast.makeText(context, "Unsupported url ${action.url}", Toast.LENGTH_SHORT).show()

                    crashlytics.setCustomKey("deeplink", action.url)
                    crashlytics.recordException(UnsupportedDeeplinkException(deeplink = action.url))
                }
            }
            else -> Unit
        }
    }
}
