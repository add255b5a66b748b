/*
 * Turns each saltoks navigation destination into an AnalyticsEvent for the EventMapper contract,
 * and returns null for any other destination.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import analytics.AnalyticsEvent
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import navigation.EventMapper

class SaltoksRouteMapper : EventMapper {

    override fun toEvent(controller: NavController, destination: NavDestination, arguments: Bundle?) =
        when (destination.id) {
            R.id.saltoksHome -> {
                // The home screen name is built from the SALTO service value. The origin entry is
                // null when the arguments Bundle or its origin key is absent.
                val screenName = "view_service_${IxretecService.SALTO.value}"
                AnalyticsEvent(
                    "saltoks_home",
                    screenName,
                    mapOf("origin" to arguments?.getString("origin")))
            }
            R.id.saltoksUnlock -> AnalyticsEvent("saltoks_unlock")
            R.id.saltoksRegister -> AnalyticsEvent("saltoks_register")
            R.id.saltoksWalkthrough -> AnalyticsEvent(
                "saltoks_walkthrough",
                "saltoks_view_walkthrough",
                mapOf("origin" to arguments?.getString("origin")))
            else -> null
        }
}
