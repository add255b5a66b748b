/*
 * Maps navigation destinations in the forms area to analytics events, taking item ids from the
 * destination's arguments. Destinations not listed here return null.
 */
package com.ixretec.ixretec.ui.forms

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import navigation.EventMapper

class FormsActionResolver : EventMapper {
  override fun toEvent(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?,
  ): AnalyticsEvent? {
    // item_id values are null when arguments are missing or lack the key. For example, a null
    // bundle gives item_id mapped to null.
    return when (destination.id) {
      // The creation home event carries an empty second value and no parameter map.
      R.id.requestFormsHomeFragment -> AnalyticsEvent("create_submission", "")
      R.id.allMySubmissionsFragment ->
        AnalyticsEvent(
          "all_my_submissions",
          "view_all_my_submissions",
          mapOf("item_id" to arguments?.getString("serviceId")),
        )
      R.id.allManageSubmissionsFragment ->
        AnalyticsEvent(
          "all_manage_submissions",
          "view_all_manage_submissions",
          mapOf("item_id" to arguments?.getString("serviceId")),
        )
      R.id.formsNestedRepliesFragment ->
        AnalyticsEvent(
          "nested_replies",
          "view_nested_replies",
          mapOf("item_id" to arguments?.getString("replyId")),
        )
      // The second value is built from the FORMS service value.
      R.id.formsServiceOverviewFragment ->
        AnalyticsEvent(
          "form_overview",
          "view_service_${IxretecService.FORMS.value}",
          mapOf("item_id" to arguments?.getString("serviceId")),
        )
      // Submission view is the only case with two parameters: the submission id and its origin.
      R.id.requestSubmissionViewFragment ->
        AnalyticsEvent(
          "view_submission",
          "view_submission",
          mapOf(
            "item_id" to arguments?.getString("submissionId"),
            "origin" to arguments?.getString("origin"),
          ),
        )
      else -> null
    }
  }
}
