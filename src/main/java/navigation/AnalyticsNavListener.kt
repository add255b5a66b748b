/*
 * Turns each navigation destination change into Firebase Analytics events. The injected mappers
 * are asked in turn for an AnalyticsEvent, and the first match is logged as an optional named
 * event followed by a screen-view event.
 */
package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsNavListener(
    private val loggers: Set<EventMapper>,
    private val analytics: FirebaseAnalytics
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The lazy sequence stops at the first non-null result, so later mappers are not called;
        // their order is the set's iteration order.
        val event = loggers
            .asSequence()
            .mapNotNull { it.toEvent(controller, destination, arguments) }
            .firstOrNull()

        if (event != null) {
            event.name?.let { name ->
                analytics.logEvent(name, event.params?.filterValues { !it.isNullOrBlank() }?.toBundle())
            }

            val params = bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to event.screenName
            )

            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }
}
