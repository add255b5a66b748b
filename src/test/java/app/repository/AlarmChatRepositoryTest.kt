/*
 * Covers AlarmChatRepository's failure paths when its server cannot be reached: creating an alarm,
 * and saving a chat reply. Each test points the repository at a port that was free a moment ago
 * and is now closed. Replies go through the in-memory database's chat DAO, so the test can read
 * back what the repository kept.
 */
package app.repository

import android.app.Application
import app.di.AppExecutors
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.services.AlarmApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import java.io.StringReader
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J36 and J37's error paths against the backend stand-in; the jobs' own paths: ui.alarm.AlarmJobsTest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmChatRepositoryTest {
    private val backend = BackendStandIn(StringReader("""
        {
          "alarms": [
            {"id": "a-1", "name": "Alarm at the bakery", "type": "alarm", "is_closed": false,
             "account": {"id": "acc-1", "name": "Jan"}, "company": {"id": "cmp-1", "name": "Bakery"},
             "participants": [], "on_my_way": []}
          ]
        }
    """.trimIndent()))
    private val db: IxretecDatabase = memoryDatabase()
    private fun repository(port: Int) =
        AlarmChatRepository(AppExecutors(), standInRetrofit(port).create(AlarmApi::class.java), db.chatDao())

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun anAlarmThatCannotBeSentIsAServerErrorWithoutChat() {
        // ServerSocket(0) takes a free port, and use closes it at once, leaving nothing listening
        // there, so connections are refused.
        val closedPort = ServerSocket(0).use { it.localPort }

        val result = awaitSuspend { repository(closedPort).createAlarm(false) }

        assertEquals(Resource.Status.ERROR, result.status)
        // A refused connection on this path surfaces as SERVER_ERROR, unlike the uploads, which
        // report NETWORK_ERROR.
        assertEquals(Resource.ErrorType.SERVER_ERROR, result.error!!.errorType)
    }

    @Test
    fun aReplyThatCannotBeSentStaysInTheChatMarkedFailed() {
        val closedPort = ServerSocket(0).use { it.localPort }
        // The account is parsed with the app's configured Gson, so its fields follow the same
        // names and adapters as server data.
        val me = ConfiguredGsonBuilder().getBuilder().create().fromJson(
            """{"id": "acc-2", "name": "Piet", "active_company": "cmp-2", "companies": [{"id": "cmp-2", "name": "Butcher"}]}""",
            Account::class.java,
        )

        awaitSuspend { repository(closedPort).saveChatMessage("a-1", "On the way?", me) }

        // The reply is read back from the database for alarm a-1; awaitValue waits until the list
        // is non-empty.
        val messages = db.chatDao().getChatMessages("a-1")!!.awaitValue { !it.isNullOrEmpty() }
        val kept = messages!!.single()!!
        assertEquals("On the way?", kept.message)
        // The unsent reply keeps its text, is marked FAILED, and carries the sender's active
        // company, cmp-2.
        assertEquals(ChatMessage.StatusEnum.FAILED, kept.status)
        assertEquals("cmp-2", kept.company.id)
    }
}
