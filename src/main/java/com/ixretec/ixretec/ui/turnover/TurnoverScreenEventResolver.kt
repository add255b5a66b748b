/*
 * Turns a navigation destination into an AnalyticsEvent for the turnover screens, or null for any
 * destination id not listed here. Each branch fixes two strings, and some add parameters read from
 * the destination's argument Bundle.
 */
package com.ixretec.ixretec.ui.turnover

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import navigation.EventMapper

internal class TurnoverScreenEventResolver : EventMapper {
    override fun toEvent(
        navController: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ): AnalyticsEvent? {
        return when (destination.id) {
            R.id.reportTurnoverFragment -> {
                // getString yields null when arguments is null or lacks the key, so the "origin"
                // parameter can be present with a null value.
                AnalyticsEvent(
                    "turnover_report_form",
                    "report_turnover",
                    mapOf(
                        "origin" to arguments?.getString("origin")
                    )
                )
            }

            R.id.reportTurnoverRevisionsFragment -> {
                // The revisions, up-next and history screens send no parameters and use the
                // two-argument form of AnalyticsEvent.
                AnalyticsEvent(
                    "turnover_report_revisions",
                    "view_turnover_revisions",
                )
            }

            R.id.turnoverReportFragment -> {
                // Besides origin, the report screen sends the "reportId" argument under "item_id".
                AnalyticsEvent(
                    "turnover_report",
                    "view_turnover_report",
                    mapOf(
                        "origin" to arguments?.getString("origin"),
                        "item_id" to arguments?.getString("reportId")
                    )
                )
            }

            R.id.upNextTurnoverFragment -> {
                AnalyticsEvent(
                    "turnover_up_next",
                    "view_turnover_up_next"
                )
            }

            R.id.turnoverOverviewFragment -> {
                // The second string is built from IxretecService.TURNOVER.value, giving
                // "view_service_" followed by that value rather than a fixed name.
                AnalyticsEvent(
                    "turnover_overview",
                    "view_service_${IxretecService.TURNOVER.value}",
                    mapOf(
                        "origin" to arguments?.getString("origin"),
                    )
                )
            }

            R.id.turnoverHistoryFragment -> {
                AnalyticsEvent(
                    "turnover_history",
                    "view_turnover_history"
                )
            }

            R.id.turnoverReportersFragment -> {
                AnalyticsEvent(
                    "turnover_reporters",
                    "view_turnover_reporters",
                    mapOf(
                        "origin" to arguments?.getString("origin"),
                    )
                )
            }

            // The contact management, reporters, overview and report form screens each send only
            // origin.
            R.id.turnoverContactManagementFragment -> {
                AnalyticsEvent(
                    "turnover_contact_management",
                    "view_turnover_contact",
                    mapOf(
                        "origin" to arguments?.getString("origin"),
                    )
                )
            }

            else -> {
                null
            }
        }
    }
}
