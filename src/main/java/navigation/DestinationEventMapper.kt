/*
 * Maps a destination id to its analytics event. A fixed table pairs each known screen with an
 * event name and a screen name, and a few screens add parameters read from the navigation
 * arguments. Unknown destinations yield null, so the listener moves on to the next mapper.
 */
package navigation

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService

class DestinationEventMapper : EventMapper {

    override fun toEvent(controller: NavController, destination: NavDestination, arguments: Bundle?): AnalyticsEvent? {
        return when (destination.id) {
            R.id.calendar -> AnalyticsEvent("calendar", "view_calendar")
            // Both of these destinations report the same files event.
            R.id.files, R.id.communityContent -> AnalyticsEvent("files", "view_files")
            R.id.members -> AnalyticsEvent("members", "view_members")
            R.id.services -> AnalyticsEvent("services", "view_services")
            R.id.you -> AnalyticsEvent("you", "view_you")
            R.id.homescreen -> AnalyticsEvent("homescreen", "view_homescreen")
            R.id.discover -> AnalyticsEvent("discover", "view_discover")
            // origin is null when the arguments are missing or lack that key, and the listener
            // then drops the parameter before logging.
            R.id.notifications -> AnalyticsEvent(
                name = "notifications",
                screenName = "view_notifications",
                params = mapOf(
                    "origin" to arguments?.getString("origin")
                )
            )
            R.id.environment_switcher -> AnalyticsEvent("environment_switcher", "view_environment_switcher")
            R.id.custom_service -> AnalyticsEvent(
                name = "custom_service",
                screenName = "view_service_${IxretecService.CUSTOM.value}",
                params = mapOf(
                    "origin" to arguments?.getString("origin"),
                    "item_id" to arguments?.getString("serviceId")
                )
            )
            R.id.warning_list -> AnalyticsEvent("warnings", "view_warnings")
            R.id.about -> AnalyticsEvent("about", "view_about")
            // A missing origin falls back to "deeplink", so this parameter always has a value,
            // while item_id may still be null and then gets dropped.
            R.id.fileViewerFragment -> AnalyticsEvent(
                name = "file_viewer",
                screenName = "view_file",
                params = mapOf(
                    "item_id" to arguments?.getString("fileId"),
                    "origin" to (arguments?.getString("origin") ?: "deeplink")
                )
            )
            else -> null
        }
    }
}
