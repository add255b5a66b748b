/*
 * Drives MessageDetailViewModel and the message repository against a local backend holding one
 * channel and one question message, m-1, and checks the server's JSON and the in-memory database
 * after each action. The view models come from Feed.messageDetail, so each reads its id from saved
 * state, and results are awaited through the LiveData each call returns. Two polling helpers wait
 * up to ten seconds for writes that land in the database after the server answers.
 */
package com.ixretec.ixretec.ui.messages

import android.app.Application
import app.repository.awaitFinished
import app.repository.awaitSuspend
import app.repository.awaitValue
import app.repository.memoryDatabase
import com.google.gson.JsonObject
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.auth.Permissions
import com.ixretec.ixretec.mvp.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import java.io.StringReader

/** J18: opening a message, then following, pinning, voting on and deleting it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageDetailTest {
    private val backend = BackendStandIn(StringReader("""
        {
          "communities/com-1/channels": [{"id": "ch-news", "name": "News", "community_id": "com-1"}],
          "messages": [
            {"id": "m-1", "msg_type": "question", "in_group_id": "com-1", "channel_id": "ch-news", "title": "Which day for the market?",
             "is_following": false, "channel": {"id": "ch-news", "name": "News", "community_id": "com-1", "is_following": true}}
          ]
        }
    """.trimIndent()))
    private val db = memoryDatabase()
    private val feed = Feed(backend.start(0), db)

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun anOpenedMessageIsShownAndEachMenuActionReachesTheServer() {
        val viewModel = feed.messageDetail("m-1")
        // The seeded msg_type question makes the shown message a Question, which the vote below
        // casts it to.
        val shown = viewModel.message.awaitValue { it?.status == Resource.Status.SUCCESS }.data!!
        assertEquals("Which day for the market?", shown.title)

        assertEquals(Resource.Status.SUCCESS, viewModel.followMessage(shown).awaitFinished().status)
        assertTrue(message().get("is_following").asBoolean)

        // Pinning to ch-news stores the message under pinned_message on that channel. It is the
        // only channel seeded, hence index 0.
        assertEquals(Resource.Status.SUCCESS, viewModel.pinMessage(shown, "ch-news").awaitFinished().status)
        val channel = backend.get("communities/com-1/channels").asJsonArray[0].asJsonObject
        assertEquals("m-1", channel.getAsJsonObject("pinned_message").get("id").asString)

        // Answer 2 reaches the server as choice 2 in the first vote stored for m-1.
        assertEquals(Resource.Status.SUCCESS, viewModel.answerQuestion(shown as Question, 2).awaitFinished().status)
        assertEquals(2, backend.get("messages/m-1/votes").asJsonArray[0].asJsonObject.get("choice").asInt)
    }

    @Test
    fun aDeletedMessageIsGoneFromTheServerAndTheDevice() {
        // Loads m-1 into the database first, so the delete has a local copy to remove.
        feed.messages.loadMessage("m-1", false).awaitFinished()

        assertEquals(Resource.Status.SUCCESS, feed.messageDetail("m-1").deleteMessage("m-1").awaitFinished().status)

        // The server's messages list held only m-1, so it drops to 0.
        assertEquals(0, backend.get("messages").asJsonArray.size())
        assertNull(awaitUntilGone("m-1"))
    }

    @Test
    fun anUnlikedMessageIsNotMarkedRemovedOnTheDevice() {
        val viewModel = feed.messageDetail("m-1")
        val shown = viewModel.message.awaitValue { it?.status == Resource.Status.SUCCESS }.data!!

        assertEquals(Resource.Status.SUCCESS, viewModel.unlikeMessage(shown).awaitFinished().status)

        // The query matches only once the row has removed or unread set, so awaitStored waits for
        // that write. ifnull turns a null removed into 0, so the assertion holds when removed is
        // null or 0.
        assertEquals(0, awaitStored("SELECT ifnull(removed, 0) FROM completeMessage WHERE id = 'm-1' AND (removed IS NOT NULL OR unread IS NOT NULL)"))
    }

    @Test
    fun theMyTimelinePinPermissionAloneDoesNotAllowTheChannelPin() {
        val message = Message().apply { permissions = listOf("message.pin.my_timeline") }

        assertFalse(Permissions.canPerformOnMessage(Permissions.MessageAction.PIN_CHANNEL, message, Account()))
    }

    @Test
    fun aMessageTheServerDoesNotKnowEndsInAnErrorWithNothingShown() {
        // m-9 is not seeded, so the fetch fails and the message ends with ERROR and no data.
        val shown = feed.messageDetail("m-9").message.awaitFinished()

        assertEquals(Resource.Status.ERROR, shown.status)
        assertNull(shown.data)
    }

    @Test
    fun aCompanySwitchTheServerCannotTakeEndsInAnError() {
        val viewModel = feed.messageDetail("m-1")
        // Stopping the backend before the call makes the request fail, so switchCompany must
        // report ERROR.
        backend.stop()

        assertEquals(Resource.Status.ERROR, viewModel.switchCompany("cmp-2").awaitFinished().status)
    }

    /**
     * The first and only seeded message, m-1, as the server currently holds it.
     */
    private fun message() = backend.get("messages").asJsonArray[0] as JsonObject

    /** The first column of [sql]'s first row, once the disk executor has written one. */
    private fun awaitStored(sql: String): Int {
        // Polls every 10 ms for up to 10 s. Once the deadline passes with no row, check throws
        // IllegalStateException.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // A query with no row gives null, and the loop keeps waiting. The first row's first
            // column is returned as soon as the row exists, even when that value is 0.
            awaitSuspend { db.query(sql, null).use { if (it.moveToFirst()) it.getInt(0) else null } }?.let { return it }
            check(System.currentTimeMillis() < deadline) { "nothing stored" }
            Thread.sleep(10)
        }
    }

    /** The local copy is removed on the disk executor after the server's answer. */
    private fun awaitUntilGone(id: String): Any? {
        val deadline = System.currentTimeMillis() + 10_000
        // Returns null only once fetchMessage finds nothing, which lets the caller's assertNull
        // pass. Otherwise check fails after 10 s.
        while (awaitSuspend { db.messagesDao().fetchMessage(id) } != null) {
            check(System.currentTimeMillis() < deadline) { "the message stayed stored" }
            Thread.sleep(10)
        }
        return null
    }
}
