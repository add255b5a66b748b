/*
 * Turns a navigation change into an analytics event, or returns null when it has none for that
 * destination.
 */
package navigation

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

interface EventMapper {

    fun toEvent(controller: NavController, destination: NavDestination, arguments: Bundle?): AnalyticsEvent?
}
