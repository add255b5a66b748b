package com.ixretec.ixretec.ui.messages

import android.app.Application
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import app.repository.MessageRepliesResource
import app.repository.ReplyRepliesResource
import app.repository.awaitFinished
import app.repository.awaitSuspend
import app.repository.memoryDatabase
import com.google.gson.JsonArray
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.ReplyApi
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.idleMainUntil
import stubs.backend.BackendStandIn
import java.io.StringReader

/** J20 and J21: replying in a thread, and deleting or liking a reply. */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReplyThreadTest {
    /**
     * Message 14-1 has two top-level replies. NESTED is spliced in under both replies/16-1/replies
     * and the flat replies key, and the second test expects the flat key to be empty once 16-2 is
     * deleted.
     */
    private val backend = BackendStandIn(StringReader("""
        {
          "messages/14-1/replies": [
            {"id": "16-1", "content": "Who brings chairs?", "is_internal": false, "created_at": "2026-05-01T10:00:00+02:00", "labels": [], "permissions": ["replyowner.post.reply"],
             "company": {"id": "cmp-1", "name": "Corner Bakery"}, "account": {"id": "acc-1"}},
            {"id": "16-5", "content": "Wrong thread", "is_internal": false, "created_at": "2026-05-01T11:00:00+02:00", "labels": [], "permissions": ["replyowner.delete.reply"],
             "company": {"id": "cmp-1", "name": "Corner Bakery"}, "account": {"id": "acc-1"}}
          ],
          "replies/16-1/replies": [$NESTED],
          "replies": [$NESTED]
        }
    """.trimIndent()))
    private val db = memoryDatabase()
    private val feed = Feed(backend.start(0), db)
    /**
     * A page size and initial load of 10 is more than the seed holds, so one REFRESH load stores
     * every reply of a thread.
     */
    private val config = PagingConfig(pageSize = 10, prefetchDistance = 0, enablePlaceholders = true, initialLoadSize = 10)

    /** The message screen has stored the message's replies, as it does before a thread is opened. */
    @Before
    fun openTheMessage() {
        // awaitSuspend blocks until the suspend load finishes, so the replies are stored before
        // any test reads them; the empty PagingState with a null anchor is what a first refresh
        // sees.
        awaitSuspend {
            MessageRepliesResource("14-1", feed.retrofit.create(MessagesApi::class.java), db)
                .load(LoadType.REFRESH, PagingState<Int, Reply>(emptyList(), null, config, 0))
        }
    }

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun aReplyIsLikedUnlikedAndDeletedOnTheServer() {
        // 16-5 is the seeded reply whose permissions include deleting it.
        val reply = stored("16-5")!!
        val message = feed.messageDetail("14-1")
        assertEquals(Resource.Status.SUCCESS, message.likeReply(reply).awaitFinished().status)
        assertNotNull(backend.get("replies/16-5/interested"))
        assertEquals(Resource.Status.SUCCESS, message.unlikeReply(reply).awaitFinished().status)
        assertNull(backend.get("replies/16-5/interested"))

        val actions = feed.deleteReply("16-5")
        // The actions object loads its reply asynchronously, and deleteReply() acts on that loaded
        // reply, so the test waits until it is set.
        idleMainUntil { actions.reply.value != null }
        assertEquals(Resource.Status.SUCCESS, actions.deleteReply().awaitFinished().status)

        assertEquals(listOf("16-1"), ids(backend.get("messages/14-1/replies").asJsonArray))
        // The server result arrives before the local row is removed, so the test polls rather than
        // asserting at once.
        idleMainUntil { stored("16-5") == null }
        assertNull(stored("16-5"))
    }

    @Test
    fun deletingANestedReplyRemovesItAndKeepsTheReplyItAnswers() {
        val parent = stored("16-1")!!
        // Loading the nested replies stores 16-2 locally, which deleteReply needs in order to find
        // it.
        awaitSuspend {
            ReplyRepliesResource(parent, feed.retrofit.create(ReplyApi::class.java), db)
                .load(LoadType.REFRESH, PagingState<Int, Reply>(emptyList(), null, config, 0))
        }
        val actions = feed.deleteReply("16-2")
        idleMainUntil { actions.reply.value != null }

        assertEquals(Resource.Status.SUCCESS, actions.deleteReply().awaitFinished().status)

        assertEquals(emptyList<String>(), ids(backend.get("replies").asJsonArray))
        idleMainUntil { stored("16-2") == null }
        assertNull(stored("16-2"))
        // Deleting the answer must leave the reply it answers, 16-1, in the database.
        assertNotNull(stored("16-1"))
    }

    /**
     * Takes the first emission of the DAO's flow, which is null when no row has that id.
     */
    private fun stored(id: String) = awaitSuspend { db.replyDao().getReply(id).first() }

    private fun ids(array: JsonArray) = array.map { it.asJsonObject.get("id").asString }

    companion object {
        /**
         * Spliced into the seed twice through string templates, so the same reply object appears
         * under two keys.
         */
        const val NESTED = """{"id": "16-2", "content": "Same here", "is_internal": false, "created_at": "2026-05-01T12:00:00+02:00", "labels": [], "permissions": [],
            "company": {"id": "cmp-2", "name": "Market Stall"}, "account": {"id": "acc-2"}}"""
    }
}
