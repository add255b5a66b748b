package com.ixretec.ixretec.ui.messages

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp

/**
 * J17 from the start command's signed-in state: the feed, and another channel picked.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class MessageJobsTest {
    private val app = SignedInApp(SEED)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    /** The view with [id] in the topmost shown window that has one. */
    private fun <T : View> view(id: Int): T = Phone.windows().reversed().firstNotNullOf { it.findViewById<T>(id) }

    /** The shown views under [root] that pass [test]. */
    private fun views(root: View, test: (View) -> Boolean): List<View> =
        (if (root.isShown && test(root)) listOf(root) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), test) } }.orEmpty())

    @Test
    fun j17_theFeedShowsTheChannelsMessagesAndAnotherChannelIsPicked() {
        app.await("Late opening on Thursday")

        views(view<RecyclerView>(R.id.journalChannels)) { it is TextView && it.text.toString() == "Events" }.first()
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }.performClick()

        app.await("Open air cinema")
    }

    companion object {
        const val SEED = """{
            "communities/com-1/channels/ch-2/timeline": [
              {"id": "msg-7", "msg_type": "message", "in_group_id": "com-1", "title": "Open air cinema", "content": "Friday on the square.",
               "publish_status": "published", "created_at": "2026-12-15T10:00:00+01:00", "channel_id": "ch-2",
               "channel": {"id": "ch-2", "name": "Events", "community_id": "com-1", "is_following": false},
               "account": {"id": "acc-2", "name": "Piet Baker"}, "company": {"id": "cmp-2", "name": "Corner Bakery"},
               "is_deleted": false, "replies_disabled": false, "attachments": [], "attachments_internal": [], "embeds": [],
               "interest_count": 0, "is_interested": false, "is_private": false, "pinned": false, "latest_replies": [], "calendar_only": false, "is_following": false, "reply_count": 0, "permissions": []}
            ],
            "messages": [
              {"id": "msg-5", "msg_type": "message", "in_group_id": "com-1", "title": "Road works on Monday",
               "content": "The east entrance is closed.", "publish_status": "published", "created_at": "2026-12-15T09:00:00+01:00",
               "channel_id": "ch-1", "is_following": false, "permissions": ["message.follow", "message.reply", "message.like"],
               "channel": {"id": "ch-1", "name": "News", "community_id": "com-1", "is_following": true},
               "account": {"id": "acc-2", "name": "Piet Baker"}, "company": {"id": "cmp-2", "name": "Corner Bakery"},
               "is_deleted": false, "replies_disabled": false, "attachments": [], "attachments_internal": [], "embeds": [],
               "interest_count": 0, "is_interested": false, "is_private": false, "pinned": false, "latest_replies": [], "calendar_only": false, "reply_count": 2}
            ],
            "messages/msg-5/replies": [
              {"id": "16-1", "content": "Who brings chairs?", "is_internal": false, "created_at": "2026-12-15T10:00:00+01:00", "labels": [],
               "permissions": ["replyowner.post.reply"], "reply_count": 1, "interest_count": 1, "is_interested": false,
               "company": {"id": "cmp-2", "name": "Corner Bakery"}, "account": {"id": "acc-2", "name": "Piet Baker"}},
              {"id": "16-5", "content": "Wrong thread", "is_internal": false, "created_at": "2026-12-15T11:00:00+01:00", "labels": [],
               "permissions": ["replyowner.delete.reply"], "reply_count": 0, "interest_count": 0, "is_interested": false,
               "company": {"id": "cmp-1", "name": "Riverside Management"}, "account": {"id": "acc-1", "name": "Jane Doe"}}
            ],
            "replies/16-1/replies": [
              {"id": "16-2", "content": "Same here", "is_internal": false, "created_at": "2026-12-15T12:00:00+01:00", "labels": [], "permissions": [],
               "company": {"id": "cmp-1", "name": "Riverside Management"}, "account": {"id": "acc-1", "name": "Jane Doe"}}
            ],
            "replies/16-1/interested": [
              {"id": "int-1", "account": {"id": "acc-2", "name": "Piet Baker"}, "company": {"id": "cmp-2", "name": "Corner Bakery"}}
            ]
        }"""
    }
}
