/*
 * Builds the navigation directions used from the turnover report screens: to a report's details
 * with its id and origin, back to the report list, and to the revisions sheet.
 */
package com.ixretec.ixretec.ui.turnover.report

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import app.di.TurnoverDirections

class ReportNavDirections {
    companion object {
        fun toReportDetails(reportId: String, origin: String): NavDirections =
                TurnoverDirections.turnoverReport(reportId = reportId, origin = origin)

        fun toReportHome(): NavDirections = ActionOnlyNavDirections(R.id.action_reportDetails_to_reportList)

        /** The revisions of the report on show, listed by RevisionsBottomSheetDialog. */
        fun actionToRevisions(): NavDirections = ActionOnlyNavDirections(R.id.reportTurnoverRevisionsFragment)
    }
}
