/*
 * Turns navigation into analytics events for the chat screens. When the NavController reports a
 * destination, toEvent matches its id and builds an event with a name, a screen name and
 * parameters read from the destination's argument bundle. Destinations outside the listed screens
 * return null, so no event is produced. A null bundle or a missing key gives a null parameter
 * value rather than failing.
 */
package com.ixretec.ixretec.ui.chat

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import navigation.EventMapper

class ChatDeepLinkResolver : EventMapper {
    override fun toEvent(controller: NavController, destination: NavDestination, arguments: Bundle?): AnalyticsEvent? {
        return when (destination.id) {

            // chatType is read as a serializable and cast to a nullable ChatType. An absent key
            // yields a null value, but a value of any other type makes the cast throw.
            R.id.chatAddMembersFragment -> AnalyticsEvent(
                name   = "chat_add_members",
                screenName = "chat_view_add_members",
                params = mapOf(
                    "item_id" to arguments?.getString("cid"),
                    "chatType" to (arguments?.getSerializable("chatType") as ChatType?)?.value,
                ),
            )

            R.id.chatChannelFragment -> AnalyticsEvent(
                name   = "chat_channel",
                screenName = "chat_view_channel",
                params = mapOf(
                    "item_id" to arguments?.getString("cid"),
                    "origin"  to arguments?.getString("origin"),
                ),
            )

            R.id.chatChannelInfoMembersFragment -> AnalyticsEvent(
                name   = "chat_channel_info_members",
                screenName = "chat_view_channel_info_members",
                params = mapOf("item_id" to arguments?.getString("cid")),
            )

            // Only origin is recorded here, because no cid is read for the list screen.
            R.id.chatChannelListFragment -> AnalyticsEvent(
                name = "chat_channel_list",
                screenName = "chat_view_channel_list",
                params = mapOf("origin" to arguments?.getString("origin")),
            )

            // This event reports the type under chat_type, while the add-members event uses
            // chatType.
            R.id.chatNewChatFragment -> AnalyticsEvent(
                name = "chat_new_chat",
                screenName = "chat_new_chat",
                params = mapOf(
                    "chat_type" to (arguments?.getSerializable("chatType") as ChatType?)?.value,
                ),
            )

            R.id.chatViewEditChannelFragment -> AnalyticsEvent(
                name   = "chat_view_edit",
                screenName = "chat_view_edit_channel",
                params = mapOf("item_id" to arguments?.getString("cid")),
            )

            else -> null
        }
    }
}
