/*
 * Runs the signed-in app on a Robolectric host and works its message screens as a user would,
 * tapping views found in the shown windows and then checking the local backend's JSON. Each test
 * starts a new app seeded from SEED and stops it afterwards. The helpers walk every shown window's
 * view tree: view takes the topmost window that has the id, while rows and pick climb from a
 * matched text up to the RecyclerView item holding it, so clicks land on the row. Server effects
 * are awaited with Phone.until, because requests finish off the test thread.
 */
package com.ixretec.ixretec.ui.messages

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import servicejobs.click
import servicejobs.laidOut
import servicejobs.shown
import start.HostRunner
import start.Phone
import start.SignedInApp

/**
 * J17-J22 from the start command's signed-in state: the feed, a message opened from its row and its
 * menu, a poll voted on, its replies, a thread, liking and deleting a reply, and who liked it.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class MessageJobsTest {
    /**
     * SEED's keys are backend paths. The timeline and messages endpoints share the ROAD_WORKS and
     * POLL objects.
     */
    private val app = SignedInApp(SEED)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    /**
     * single() fails unless exactly one stored message has the id.
     */
    private fun message(id: String) = app.backend.get("messages").asJsonArray.map { it.asJsonObject }.single { it.get("id").asString == id }

    /**
     * A path with no data on the server gives an empty list instead of failing, so it can be
     * polled before anything is written there.
     */
    private fun ids(path: String) = app.backend.get(path)?.asJsonArray?.map { it.asJsonObject.get("id").asString }.orEmpty()

    /** The view with [id] in the topmost shown window that has one. */
    private fun <T : View> view(id: Int): T = Phone.windows().reversed().firstNotNullOf { it.findViewById<T>(id) }

    /** The shown views under [root] that pass [test]. */
    private fun views(root: View, test: (View) -> Boolean): List<View> =
        (if (root.isShown && test(root)) listOf(root) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), test) } }.orEmpty())

    /** The reply list's row that shows [text]. */
    private fun row(text: String): View {
        // Waits until a matching row is shown, since replies load after the screen opens.
        Phone.until("the reply \"$text\"") { rows(text).isNotEmpty() }
        return rows(text).first()
    }

    /**
     * Matches TextViews with the id textContent and exactly this text, then climbs parents to the
     * view whose parent is a RecyclerView, which is the item itself. first throws if a match sits
     * outside any RecyclerView.
     */
    private fun rows(text: String) = Phone.windows().flatMap { w -> views(w) { it is TextView && it.id == R.id.textContent && it.text.toString() == text } }
        .map { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }

    /** Taps the channel [name] in the channel bar. */
    private fun pick(name: String) =
        views(view<RecyclerView>(R.id.journalChannels)) { it is TextView && it.text.toString() == name }.first()
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }.performClick()

    /** Types [text] into the shown reply box and sends it. */
    private fun reply(text: String) {
        // The reply box and the send button are each looked up in the topmost window that has
        // them.
        view<EditText>(R.id.editTextReply).setText(text)
        view<View>(R.id.replySubmitBtn).performClick()
    }

    /** Taps the row of the message titled [title] in the feed (the timeline tab), once it knows its item. */
    private fun openRow(title: String) {
        // Waits until the title is shown and passes laidOut, then taps it by its text.
        shown("the row \"$title\"") { it is TextView && it.text.toString() == title && laidOut(it) }
        click(title)
    }

    /**
     * Opens the road-works message and waits for its first reply's text, so the replies have
     * loaded before a test acts on them.
     */
    private fun openMessage() {
        openRow("Road works on Monday")
        app.await("Who brings chairs?")
    }

    @Test
    fun j17_theFeedShowsTheChannelsMessagesAndAnotherChannelIsPicked() {
        // The feed opens on the personal timeline, which serves the road-works message. Picking
        // Events loads ch-2's timeline, the only endpoint that serves the open-air cinema message.
        app.await("Road works on Monday")

        pick("Events")

        app.await("Open air cinema")
    }

    @Test
    fun j18_anOpenedMessageIsFollowedFromItsMenu() {
        openMessage()

        // Taps the follow item of the main activity's options menu.
        shadowOf(app.main.get()).clickMenuItem(R.id.followMsg)

        // msg-5 is seeded as not followed, so a true flag can only come from this tap.
        Phone.until("the follow on the server") { message("msg-5").get("is_following").asBoolean }
    }

    @Test
    fun j19_theRepliesAreShownAndAReplyIsSent() {
        openMessage()
        // Waits for the seeded reply's row before typing.
        row("Who brings chairs?")

        reply("See you there")

        // Two replies are seeded, so a third means this one was posted. The server keeps its text
        // under the message key.
        Phone.until("the reply on the server") { app.backend.get("messages/msg-5/replies").asJsonArray.size() == 3 }
        assertEquals("See you there", app.backend.get("messages/msg-5/replies").asJsonArray.last().asJsonObject.get("message").asString)
    }

    @Test
    fun j20_aThreadShowsItsRepliesAndTakesANewOne() {
        openMessage()
        // The reply action on 16-1's row opens its thread. settle lets the new screen lay out
        // before the test looks for that thread's seeded reply.
        row("Who brings chairs?").findViewById<View>(R.id.buttonReplyAction).performClick()
        Phone.settle(1_000)
        row("Same here")

        reply("I will")

        // 16-1's thread starts with one reply, 16-2, so two ids means the new reply was stored.
        Phone.until("the thread's reply on the server") { ids("replies/16-1/replies").size == 2 }
        assertEquals("I will", app.backend.get("replies/16-1/replies").asJsonArray.last().asJsonObject.get("message").asString)
    }

    @Test
    fun j21_aReplyIsLikedAndThenDeletedFromItsOptions() {
        openMessage()
        // replies/16-5/interested is not seeded, so its mere existence shows the like reached the
        // server.
        row("Wrong thread").findViewById<View>(R.id.buttonLike).performClick()
        Phone.until("the like on the server") { app.backend.get("replies/16-5/interested") != null }

        // A long press opens the reply's options. Its delete asks for confirmation, which the
        // dialog's positive button gives.
        row("Wrong thread").performLongClick()
        Phone.settle(1_000)
        view<View>(R.id.deleteButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Only 16-1 may remain on the server, and afterwards the deleted row must leave the list.
        Phone.until("the reply gone from the server") { ids("messages/msg-5/replies") == listOf("16-1") }
        Phone.until("the reply gone from the screen") { rows("Wrong thread").isEmpty() }
    }

    @Test
    fun j18_aDeleteThatSucceedsMarksTheMessageAndLeavesItsScreen() {
        openMessage()
        // Once openMessage has shown the message screen, it is the nav host's primary navigation
        // fragment.
        val screen = app.main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as MessageFragment

        // Feeds the callback a success directly, with no server delete, to check only what it does
        // with one.
        DeleteCallback(screen).onChanged(Resource.success(null))

        // The success marks the view model's message as deleted and navigates away from the
        // message screen.
        assertEquals(true, MessageFragment.getViewModelFrom(screen).message.value!!.data!!.isDeleted)
        Phone.until("the message screen left") { app.nav.currentDestination?.id != R.id.messageFragment }
    }

    /** No route opens the voters' list (ListType.VOTES) in the first commit: the poll's answers show their votes. */
    @Test
    fun j18_aPollInTheFeedOpensAndTakesAVote() {
        // The poll is served by ch-1, the channel named News, and Saturday is its first answer's
        // label.
        pick("News")
        app.await("Saturday")

        openRow("Which day for the market?")
        // Answers show a label with a vote count, so Sunday (2) is the seeded count.
        app.await("Sunday (2)")
        click("Sunday")

        // msg-9 has no votes path seeded, so get returns null until the first vote arrives; hence
        // the safe calls.
        Phone.until("the vote on the server") { app.backend.get("messages/msg-9/votes")?.asJsonArray?.size() == 1 }
        // Sunday has id 2 but position 1, so choice 1 shows that the position was sent.
        assertEquals(1, app.backend.get("messages/msg-9/votes").asJsonArray[0].asJsonObject.get("choice").asInt)
        val sunday = message("msg-9").getAsJsonObject("poll").getAsJsonArray("answers")[1].asJsonObject
        // Sunday's count goes from 2 to 3 and becomes this account's choice. The screen then shows
        // the new count.
        assertEquals(3, sunday.get("vote_count").asInt)
        assertTrue(sunday.get("is_my_choice").asBoolean)
        app.await("Sunday (3)")
        val chosen = shown("the chosen answer") { it is TextView && it.text.toString() == "Sunday (3)" }.parent as View
        // The chosen answer's text must sit in the view with this resource id, and that view must
        // have a background.
        assertEquals(2131363100, chosen.id)
        assertTrue(chosen.background != null)
    }

    @Test
    fun j22_whoLikedAReplyIsListed() {
        openMessage()

        // The likes count on 16-1's row opens the list of who liked it, served from
        // replies/16-1/interested. The test waits for the liker's company and then finds the
        // account's name in a shown text.
        row("Who brings chairs?").findViewById<View>(R.id.buttonLikesCount).performClick()

        app.await("Green Grocers")
        assertTrue(Phone.texts().any { "Ann Green" in it })
    }

    @Test
    fun j17_whoLikedAMessageInTheFeedIsListed() {
        val title = shown("the row \"Road works on Monday\"") { it is TextView && it.text.toString() == "Road works on Monday" && laidOut(it) }

        // Climbs to the feed row holding the title and taps the view with this resource id inside
        // it. The list that opens comes from messages/msg-5/interested.
        generateSequence(title) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView }.findViewById<View>(2131362219).performClick()

        app.await("Stone Works")
        assertTrue(Phone.texts().any { "Bob Stone" in it })
    }

    companion object {
        /** Road works on Monday, in the personal timeline and as the server serves it alone. */
        const val ROAD_WORKS = """
              {"id": "msg-5", "msg_type": "message", "in_group_id": "com-1", "title": "Road works on Monday",
               "content": "The east entrance is closed.", "publish_status": "published", "created_at": "2026-12-15T09:00:00+01:00",
               "channel_id": "ch-1", "is_following": false, "permissions": ["message.follow", "message.reply", "message.like"],
               "channel": {"id": "ch-1", "name": "News", "community_id": "com-1", "is_following": true},
               "account": {"id": "acc-2", "name": "Piet Baker"}, "company": {"id": "cmp-2", "name": "Corner Bakery"},
               "is_deleted": false, "replies_disabled": false, "attachments": [], "attachments_internal": [], "embeds": [],
               "interest_count": 1, "is_interested": false, "is_private": false, "pinned": false, "latest_replies": [], "calendar_only": false, "reply_count": 2,
               "targets": {"id": "ql-1", "community_id": "com-1", "name": "Everyone", "entity_counts": {"community": 1, "company": 2}}}"""

        /** A poll in the News channel, with two answers (the chosen answer's position, not its id, is sent as the vote). */
        const val POLL = """
              {"id": "msg-9", "msg_type": "question", "in_group_id": "com-1", "title": "Which day for the market?", "content": "Pick a day.",
               "publish_status": "published", "created_at": "2026-12-15T08:00:00+01:00", "channel_id": "ch-1", "is_following": false, "permissions": [],
               "channel": {"id": "ch-1", "name": "News", "community_id": "com-1", "is_following": true},
               "account": {"id": "acc-2", "name": "Piet Baker"}, "company": {"id": "cmp-2", "name": "Corner Bakery"},
               "is_deleted": false, "replies_disabled": false, "attachments": [], "attachments_internal": [], "embeds": [],
               "interest_count": 0, "is_interested": false, "is_private": false, "pinned": false, "latest_replies": [], "calendar_only": false, "reply_count": 0,
               "targets": {"id": "ql-1", "community_id": "com-1", "name": "Everyone", "entity_counts": {"community": 1, "company": 2}},
               "poll": {"has_voted": false, "answers": [{"id": 1, "label": "Saturday", "vote_count": 3, "is_my_choice": false},
                 {"id": 2, "label": "Sunday", "vote_count": 2, "is_my_choice": false}]}}"""

        /**
         * Keys are backend paths. msg-9's replies are seeded empty. Reply 16-1 carries
         * replyowner.post.reply and has a one-reply thread, while 16-5 carries
         * replyowner.delete.reply; these are the replies the thread and delete tests use.
         */
        const val SEED = """{
            "communities/com-1/channels/ch-2/timeline": [
              {"id": "msg-7", "msg_type": "message", "in_group_id": "com-1", "title": "Open air cinema", "content": "Friday on the square.",
               "publish_status": "published", "created_at": "2026-12-15T10:00:00+01:00", "channel_id": "ch-2",
               "channel": {"id": "ch-2", "name": "Events", "community_id": "com-1", "is_following": false},
               "account": {"id": "acc-2", "name": "Piet Baker"}, "company": {"id": "cmp-2", "name": "Corner Bakery"},
               "is_deleted": false, "replies_disabled": false, "attachments": [], "attachments_internal": [], "embeds": [],
               "interest_count": 0, "is_interested": false, "is_private": false, "pinned": false, "latest_replies": [], "calendar_only": false, "is_following": false, "reply_count": 0, "permissions": []}
            ],
            "communities/com-1/channels/mytimeline/timeline": [$ROAD_WORKS],
            "communities/com-1/channels/ch-1/timeline": [$POLL],
            "messages": [$ROAD_WORKS, $POLL],
            "messages/msg-9/replies": [],
            "messages/msg-5/interested": [
              {"id": "int-2", "account": {"id": "acc-4", "name": "Bob Stone"}, "company": {"id": "cmp-4", "name": "Stone Works"}}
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
              {"id": "int-1", "account": {"id": "acc-3", "name": "Ann Green"}, "company": {"id": "cmp-3", "name": "Green Grocers"}}
            ]
        }"""
    }
}
