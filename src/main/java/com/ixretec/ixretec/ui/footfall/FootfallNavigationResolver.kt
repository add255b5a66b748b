/*
 * Maps a navigation destination to an analytics event. Only the footfall destination produces one,
 * built from the footfall service value and two optional bundle arguments. Every other destination
 * yields null, so no event is sent for it.
 */
package com.ixretec.ixretec.ui.footfall

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import analytics.AnalyticsEvent
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import navigation.EventMapper

class FootfallNavigationResolver : EventMapper {
    override fun toEvent(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ): AnalyticsEvent? =
        when (destination.id) {
            R.id.footfall -> {
                val service = IxretecService.FOOTFALL.value
                // Event name joins a fixed prefix with the footfall service value, so it changes
                // whenever IxretecService.FOOTFALL.value changes.
                val action = "view_service_${service}"
                AnalyticsEvent(
                    name = "footfall",
                    screenName = action,
                    params =
                        mapOf(
                            "origin" to arguments?.getString("origin"),
                            "item_id" to arguments?.getString("serviceId"),
                        ),
                )
            }

            else -> {
                null
            }
        }
}
