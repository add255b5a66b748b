/*
 * Maps navigation destinations in the alarm flow to analytics events and returns null for any
 * other destination. Each event pairs a screen name with an event name. The alarm service screen
 * builds its event name from the service enum value.
 */
package navigation.routing

import android.os.Bundle
import analytics.AnalyticsEvent
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import navigation.EventMapper

internal class AlarmRouteResolver : EventMapper {
    override fun toEvent(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ): AnalyticsEvent? {
        return when (destination.id) {
            // The origin argument is passed through as a property. A missing bundle or key leaves
            // the entry in the map with a null value.
            R.id.alarm -> AnalyticsEvent(
                "alarm",
                "view_service_${IxretecService.ALARM.value}",
                mapOf("origin" to arguments?.getString("origin")),
            )

            R.id.alarmChat -> AnalyticsEvent(
                "alarm_chat",
                "view_alarm_chat",
                mapOf("origin" to arguments?.getString("origin")),
            )

            // The participants and recipients screens send no properties.
            R.id.alarmChatParticipants -> AnalyticsEvent(
                "alarm_chat_participants",
                "view_alarm_chat_participants",
            )

            R.id.alarmRecipients -> AnalyticsEvent(
                "alarm_recipients",
                "view_alarm_recipients",
            )

            R.id.alarmOverview -> AnalyticsEvent(
                "alarm_overview",
                "view_alarm_overview",
                mapOf("origin" to arguments?.getString("origin")),
            )

            R.id.alarmHelp -> AnalyticsEvent(
                "alarm_help",
                "view_alarm_help",
                mapOf("origin" to arguments?.getString("origin")),
            )

            else -> null
        }
    }
}
