/*
 * Maps a navigation destination to the analytics event logged for it on the message screens,
 * reading item and origin ids from the navigation arguments. Destinations not listed yield null,
 * so no event is built for them.
 */
package com.ixretec.ixretec.ui.messages

import analytics.AnalyticsEvent
import android.os.Bundle
import com.ixretec.ixretec.R
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import navigation.EventMapper

class MessageNavArgumentsMapper : EventMapper {
    override fun toEvent(controller: NavController, destination: NavDestination, arguments: Bundle?): AnalyticsEvent? {
        // Null arguments don't fail here: each param value then becomes null.
        return when (destination.id) {
            R.id.issuesFragment -> AnalyticsEvent(
                "timeline",
                "view_timeline",
                mapOf("origin" to arguments?.getString("origin"))
            )

            R.id.messagesFragment -> AnalyticsEvent(
                "message_detail",
                "view_message",
                mapOf(
                    "item_id" to arguments?.getString("messageId"),
                    "origin" to arguments?.getString("origin")
                )
            )

            // Both survey events pass params by name, so the event's second argument keeps its
            // default.
            R.id.actionToSurveyDetails -> AnalyticsEvent(
                "survey",
                params = mapOf("item_id" to arguments?.getString("messageId"))
            )

            R.id.actionToSurveyResult -> AnalyticsEvent(
                "survey_results",
                params = mapOf("item_id" to arguments?.getString("messageId"))
            )

            R.id.nestedViewRepliesFragment -> AnalyticsEvent(
                "nested_replies",
                "view_nested_replies",
                mapOf("item_id" to arguments?.getString("replyId"))
            )
            else -> null
        }
    }
}
