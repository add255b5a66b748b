/*
 * Turns navigation to one of three issue screens into an analytics event. The event name and
 * screen name are fixed for each destination, and the params are read as strings from the
 * destination's argument Bundle. Any other destination maps to null, so callers get no event for
 * it.
 */
package com.ixretec.ixretec.ui.quadero

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import navigation.EventMapper

class QuadeRoDeepLinkResolver : EventMapper {
    /**
     * Because of the safe calls, a null arguments Bundle still produces the event, with the same
     * keys but every param value null.
     */
    override fun toEvent(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) = when (destination.id) {
        // The serviceId argument is reported under item_id, and this event alone leaves screenName
        // empty.
        R.id.QuadeRoFragment -> {
            AnalyticsEvent(
                name = "issue_reporting",
                screenName = "",
                params = mapOf(
                    "origin" to arguments?.getString("origin"),
                    "item_id" to arguments?.getString("serviceId")
                )
            )
        }

        R.id.ViewIssueFragment -> {
            AnalyticsEvent(
                name = "issue_detail",
                screenName = "view_issue",
                params = mapOf(
                    "item_id" to arguments?.getString("messageId"),
                    "origin" to arguments?.getString("origin")
                )
            )
        }

        R.id.NestedRepliesFragment -> {
            AnalyticsEvent(
                name = "nested_replies",
                screenName = "view_nested_replies",
                params = mapOf(
                    "item_id" to arguments?.getString("replyId"),
                )
            )
        }

        else -> null

    }
}
