/*
 * Runs the channel and message repositories against a local backend seeded from SEED and an
 * in-memory database, then checks what the server and the database hold after following channels,
 * reloading and dropping data. Each test gets a new backend, database and feed from the field
 * initializers, and stop() closes them afterwards. Tests change the server's data by editing the
 * JSON that backend.get returns. They then reload and await the LiveData that the code under test
 * feeds.
 */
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

/** J17: following and unfollowing a channel; which channel a reload selects, and what a channel's reload keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JournalFeedTest {
    private val backend = BackendStandIn(StringReader(SEED))
    private val db = memoryDatabase()
    /**
     * start(0) returns the port the feed's Retrofit client is built on. The backend must therefore
     * start before Feed is created, and the field order ensures this.
     */
    private val feed = Feed(backend.start(0), db)

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    /** No screen follows a channel (MessageJobsTest reads the feed from the start); the channel bar's view model does. */
    @Test
    fun followingAndUnfollowingAChannelIsKeptByTheServer() {
        // Loads the account from accounts/me before the channel fetch.
        awaitSuspend { feed.accounts.updateAccount() }
        val channels = feed.channelList()
        channels.requestFetch(true)
        // Waits for a successful, non-empty channel list, so ch-news is in the database before
        // getChannel reads it back.
        channels.channels.awaitValue { it?.status == Resource.Status.SUCCESS && !it.data.isNullOrEmpty() }

        val news = awaitSuspend { feed.channels.getChannel("com-1", "ch-news") }!!
        // Following raises the server's follow_count for ch-news from the seeded 2 to 3 and sets
        // is_following.
        assertEquals(Resource.Status.SUCCESS, channels.fetchChannelInfo(news).awaitFinished().status)
        assertTrue(channel("ch-news").get("is_following").asBoolean)
        assertEquals(3, channel("ch-news").get("follow_count").asInt)

        // The second call turns the follow back off: both the returned channel and the server's
        // JSON then say not following.
        val unfollowed = channels.fetchChannelDetails(news).awaitFinished()
        assertFalse(unfollowed.data!!.isFollowing)
        assertFalse(channel("ch-news").get("is_following").asBoolean)
    }

    @Test
    fun aReloadSelectsThePreselectedChannelWhileTheServerStillHasIt() {
        // A Main-dispatcher scope with a SupervisorJob is passed to getChannels and cancelled at
        // the end, so no work outlives the test.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Both LiveData are taken before the reloads, so awaitValue can wait on them for the
        // values each reload writes.
        val selected = db.channelDao().getSelectedChannel()
        val bar = db.channelDao().getGroupChannels("com-1")

        // This reload names ch-news as the channel to preselect. Both seeded channels are stored,
        // so ch-news is selected and the bar lists 2.
        feed.channels.getChannels("com-1", true, false, "ch-news", scope).awaitFinished()
        assertEquals("ch-news", selected.awaitValue { it?.id == "ch-news" }.id)
        assertEquals(2, bar.awaitValue { it?.size == 2 }!!.size)

        // The server drops the channel: the reload falls back to the personal timeline and the bar
        // no longer lists it.
        backend.get("communities/com-1/channels").asJsonArray.remove(1)
        feed.channels.getChannels("com-1", true, false, "ch-news", scope).awaitFinished()
        assertEquals("mytimeline", selected.awaitValue { it?.id == "mytimeline" }.id)
        // Only mytimeline remains, so the reload removed the dropped channel from the stored bar,
        // not just from the selection.
        assertEquals(listOf("mytimeline"), bar.awaitValue { it?.size == 1 }!!.map { it!!.id })
        scope.cancel()
    }

    @Test
    fun aChannelShowsItsOwnMessagesAndAReloadDropsWhatTheServerNoLongerHas() {
        // The personal timeline lists m-1 even though m-1's channel_id is ch-events, so a
        // timeline's contents follow the endpoint that served them.
        val mine = feed.messages.loadTimeline("com-1", "mytimeline", true)
        assertEquals(listOf("m-1"), mine.awaitValue { it?.status == Resource.Status.SUCCESS && !it.data.isNullOrEmpty() }.data!!.map { it.id })
        // ch-news gets only m-2, so m-1, stored by the first load, does not appear in it.
        val news = feed.messages.loadTimeline("com-1", "ch-news", true).awaitFinished()
        assertEquals(listOf("m-2"), news.data!!.map { it.id })

        // The server no longer serves m-1: the personal timeline's reload clears the sent messages
        // it had stored.
        backend.get("communities/com-1/channels/mytimeline/timeline").asJsonArray.remove(0)
        feed.messages.loadTimeline("com-1", "mytimeline", true).awaitFinished()
        // After the reload m-1 is gone from the database itself, not only from the list.
        assertEquals(null, awaitSuspend { db.messagesDao().fetchMessage("m-1") })
    }

    /**
     * single() fails the test unless exactly one channel in the server's list has the id.
     */
    private fun channel(id: String) =
        backend.get("communities/com-1/channels").asJsonArray.map { it as JsonObject }.single { it.get("id").asString == id }

    companion object {
        /**
         * Keys are backend paths and values are the JSON served for them. ch-news is second in the
         * channel list, so removing index 1 drops it. m-1 is the personal timeline's only entry,
         * so removing index 0 empties it.
         */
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
                {"id": "m-1", "msg_type": "message", "in_group_id": "com-1", "channel_id": "ch-events", "title": "Market day",
                 "publish_status": "published", "channel": {"id": "ch-events", "name": "Events", "community_id": "com-1", "is_following": true}}
              ],
              "communities/com-1/channels/ch-news/timeline": [
                {"id": "m-2", "msg_type": "message", "in_group_id": "com-1", "channel_id": "ch-news", "title": "Road works",
                 "publish_status": "published", "channel": {"id": "ch-news", "name": "News", "community_id": "com-1", "is_following": false}}
              ]
            }
        """.trimIndent()
    }
}
