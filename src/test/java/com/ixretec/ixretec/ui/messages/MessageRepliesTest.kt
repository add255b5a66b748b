/*
 * Checks, against a local backend and an in-memory database, which endpoint
 * MessageReplyRepository.createReply posts to for a given id, and how MessageRepliesResource pages
 * a message's replies. The backend serves message 14-1 with twelve generated replies. Each test
 * gets a new backend, database and feed, and stop() closes them.
 */
package com.ixretec.ixretec.ui.messages

import android.app.Application
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import app.repository.MessageRepliesResource
import app.repository.awaitFinished
import app.repository.awaitSuspend
import app.repository.memoryDatabase
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.MessagesApi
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

/** J19's rules: where a reply goes, and how the replies are paged. */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageRepliesTest {
    /**
     * Twelve replies, with ids 14-r1 to 14-r12, are joined into one JSON array body.
     */
    private val replies = (1..12).joinToString(",") {
        """{"id": "14-r$it", "content": "Reply $it", "is_internal": false, "created_at": "2026-05-01T10:00:00+02:00", "labels": [], "permissions": [], "company": {"id": "cmp-$it"}, "account": {"id": "acc-$it"}}"""
    }
    private val backend = BackendStandIn(StringReader("""
        {
          "messages": [
            {"id": "14-1", "msg_type": "message", "in_group_id": "com-1", "title": "Market day",
             "channel": {"id": "ch-news", "name": "News", "community_id": "com-1", "is_following": true}}
          ],
          "messages/14-1/replies": [$replies]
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
    fun aReplyOnAnIdWith37GoesToTheIssueAndAnyOtherToTheMessage() {
        // 37-2 is posted to issues_v2, and no messages path is created for it. 14-1 goes to its
        // message's replies after the twelve seeded ones, hence last().
        assertEquals(Resource.Status.SUCCESS, feed.replies.createReply("37-2", CreateReply("Fixed")).awaitFinished().status)
        assertEquals(Resource.Status.SUCCESS, feed.replies.createReply("14-1", CreateReply("Thanks")).awaitFinished().status)

        assertEquals("Fixed", backend.get("issues_v2/37-2/replies").asJsonArray.single().asJsonObject.get("message").asString)
        assertNull(backend.get("messages/37-2/replies"))
        assertEquals("Thanks", backend.get("messages/14-1/replies").asJsonArray.last().asJsonObject.get("message").asString)
    }

    @Test
    fun aReplyOnAMessageWhoseIdHas37InsideGoesToTheMessage() {
        // 14-1370 contains 37 in its middle yet goes to the message, so containing 37 is not
        // enough to send a reply to the issue.
        assertEquals(Resource.Status.SUCCESS, feed.replies.createReply("14-1370", CreateReply("Noted")).awaitFinished().status)

        assertEquals("Noted", backend.get("messages/14-1370/replies").asJsonArray.single().asJsonObject.get("message").asString)
    }

    @Test
    fun repliesArePagedUntilTheServerGivesNoNextPage() {
        // The mediator is built directly on the feed's client and database, so load can be called
        // by hand without a Pager.
        val mediator = MessageRepliesResource("14-1", feed.retrofit.create(MessagesApi::class.java), db)
        val config = PagingConfig(pageSize = 10, prefetchDistance = 0, enablePlaceholders = true, initialLoadSize = 10)
        // An empty paging state: no pages loaded, no anchor and no leading placeholders.
        val state = PagingState<Int, Reply>(emptyList(), null, config, 0)

        // The refresh reports more pages and stores next key 2 under message_replies, since the
        // twelve replies span more than the first page.
        val first = awaitSuspend { mediator.load(LoadType.REFRESH, state) } as MediatorResult.Success
        assertFalse(first.endOfPaginationReached)
        assertEquals(2, awaitSuspend { db.remoteKeysDao().getRemoteKeys("message_replies") }!!.nextKey)

        // The append loads the next page, reports the end and clears the stored next key to null.
        val last = awaitSuspend { mediator.load(LoadType.APPEND, state) } as MediatorResult.Success
        assertTrue(last.endOfPaginationReached)
        assertNull(awaitSuspend { db.remoteKeysDao().getRemoteKeys("message_replies") }!!.nextKey)
        // With no next key stored, another append ends at once with Success and the end flag set.
        assertTrue(awaitSuspend { mediator.load(LoadType.APPEND, state) }.let { it is MediatorResult.Success && it.endOfPaginationReached })
    }
}
