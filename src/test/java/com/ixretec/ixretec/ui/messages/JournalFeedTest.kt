package com.ixretec.ixretec.ui.messages

import android.app.Application
import app.repository.awaitFinished
import app.repository.awaitSuspend
import app.repository.awaitValue
import app.repository.memoryDatabase
import com.google.gson.JsonObject
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import java.io.StringReader

/** J17: the home tab's channels and the selected channel's timeline; following and unfollowing a channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JournalFeedTest {
    private val backend = BackendStandIn(StringReader(SEED))
    private val db = memoryDatabase()
    private val feed = Feed(backend.start(0), db)

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun theFeedLoadsTheChannelsAndTheTimelineAndFollowingIsKeptByTheServer() {
        awaitSuspend { feed.accounts.updateAccount() }
        val channels = feed.channelList()
        val timeline = feed.timeline()
        channels.requestFetch(true)
        timeline.requestFetch(true)

        assertEquals(Resource.Status.SUCCESS, channels.channels.awaitFinished().status)
        assertEquals(Resource.Status.SUCCESS, timeline.messages.awaitValue { it?.status == Resource.Status.SUCCESS }.status)
        // The personal timeline is selected by default and its first page is stored for the feed.
        assertEquals("mytimeline", db.channelDao().getSelectedChannel().awaitValue { it != null }.id)
        val stored = awaitSuspend { db.messagesDao().fetchMessage("m-1") }!!
        assertEquals("Market day", stored.title)
        assertEquals(true, stored.inMyTimeline)

        val news = awaitSuspend { feed.channels.getChannel("com-1", "ch-news") }!!
        assertEquals(Resource.Status.SUCCESS, channels.fetchChannelInfo(news).awaitFinished().status)
        assertTrue(channel("ch-news").get("is_following").asBoolean)
        assertEquals(3, channel("ch-news").get("follow_count").asInt)

        val unfollowed = channels.fetchChannelDetails(news).awaitFinished()
        assertFalse(unfollowed.data!!.isFollowing)
        assertFalse(channel("ch-news").get("is_following").asBoolean)
    }

    @Test
    fun aReloadSelectsThePreselectedChannelWhileTheServerStillHasIt() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val selected = db.channelDao().getSelectedChannel()

        feed.channels.getChannels("com-1", true, false, "ch-news", scope).awaitFinished()
        assertEquals("ch-news", selected.awaitValue { it?.id == "ch-news" }.id)

        feed.channels.getChannels("com-1", true, false, "ch-gone", scope).awaitFinished()
        assertEquals("mytimeline", selected.awaitValue { it?.id == "mytimeline" }.id)
        scope.cancel()
    }

    private fun channel(id: String) =
        backend.get("communities/com-1/channels").asJsonArray.map { it as JsonObject }.single { it.get("id").asString == id }

    companion object {
        val SEED = """
            {
              "accounts/me": {"id": "acc-1", "name": "Jane Doe", "rights": "user", "visibility": "public", "active_company": "cmp-1",
                "communities": [], "companies": [], "functions": [], "privacy": [], "permissions": [], "roles": []},
              "accounts/me/environments": [
                {"id": "env-1", "community_id": "com-1", "company_id": "cmp-1",
                 "community": {"id": "com-1", "name": "Riverside"}, "company": {"id": "cmp-1", "name": "Corner Bakery"}}
              ],
              "communities/com-1/channels": [
                {"id": "mytimeline", "name": "My timeline", "community_id": "com-1", "is_following": true, "follow_count": 1, "permissions": []},
                {"id": "ch-news", "name": "News", "community_id": "com-1", "is_following": false, "follow_count": 2, "permissions": []}
              ],
              "communities/com-1/channels/mytimeline/timeline": [
                {"id": "m-1", "msg_type": "message", "in_group_id": "com-1", "channel_id": "ch-news", "title": "Market day",
                 "channel": {"id": "ch-news", "name": "News", "community_id": "com-1", "is_following": true}}
              ]
            }
        """.trimIndent()
    }
}
