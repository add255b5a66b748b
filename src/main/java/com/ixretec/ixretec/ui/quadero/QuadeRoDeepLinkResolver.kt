package com.ixretec.ixretec.ui.quadero

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import navigation.EventMapper

class QuadeRoDeepLinkResolver : EventMapper {
    override fun toEvent(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) = when (destination.id) {
        R.id.QuadeRoFragment -> {
            AnalyticsEvent(
                module = "issue_reporting",
                action = "",
                context = mapOf(
                    "origin" to arguments?.getString("origin"),
                    "item_id" to arguments?.getString("serviceId")
                )
            )
        }

        R.id.ViewIssueFragment -> {
            AnalyticsEvent(
                module = "issue_detail",
                action = "view_issue",
                context = mapOf(
                    "item_id" to arguments?.getString("messageId"),
                    "origin" to arguments?.getString("origin")
                )
            )
        }

        // Nested replies record only the reply id, with no origin.
        R.id.NestedRepliesFragment -> {
            AnalyticsEvent(
                module = "nested_replies",
                action = "view_nested_replies",
                context = mapOf(
                    "item_id" to arguments?.getString("replyId"),
                )
            )
        }

        else -> null

    }
}
