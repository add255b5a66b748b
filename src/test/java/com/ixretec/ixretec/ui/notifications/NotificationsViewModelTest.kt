package com.ixretec.ixretec.ui.notifications

import android.app.Application
import androidx.lifecycle.asLiveData
import app.di.AppExecutors
import app.repository.accountRepository
import app.repository.NotificationsRepository
import app.repository.SignupRepository
import app.repository.awaitFinished
import app.repository.awaitSuspend
import app.repository.awaitValue
import app.repository.memoryDatabase
import app.repository.standInRetrofit
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.services.SignupApi
import com.ixretec.ixretec.mvp.Resource
import java.io.StringReader
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J43 and J44: the notification list, marking it read, and deciding on a sign-up request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsViewModelTest {
    private val backend = BackendStandIn(StringReader("""
        {
          "accounts/me/notifications": [
            {"id": "n-1", "content": "Piet asks to join", "content_key": "signup", "is_read": false},
            {"id": "n-2", "content": "New message", "content_key": "message", "is_read": false}
          ],
          "signup_requests": [{"id": "sr-1", "status": "awaiting_request_accept"}]
        }
    """.trimIndent()))
    private val db = memoryDatabase()

    /**
     * Each call builds a new Retrofit and new executors, but every view model shares the test's
     * database.
     */
    private fun viewModel(port: Int): NotificationsViewModel {
        val retrofit = standInRetrofit(port)
        val accountApi = retrofit.create(AccountApi::class.java)
        val executors = AppExecutors()
        return NotificationsViewModel(
            NotificationsRepository(executors, db.notifcationsDao(), accountApi),
            accountRepository(db, retrofit),
            SignupRepository(retrofit.create(SignupApi::class.java), db.signupRequestDao(), executors),
        )
    }

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun reloadShowsTheNotificationsAndMarkingThemReadClearsTheUnreadCount() {
        val viewModel = viewModel(backend.start(0))
        viewModel.reload(true)

        // awaitFinished waits for a resource that is no longer loading.
        val list = viewModel.notifications.awaitFinished()
        assertEquals(Resource.Status.SUCCESS, list.status)
        assertEquals(setOf("n-1", "n-2"), list.data!!.map { it.id }.toSet())
        // awaitValue skips the initial null until the database holds the count; both seeded
        // notifications are unread, which gives 2.
        assertEquals(2, unread().awaitValue { it != null })

        viewModel.markNotificationsRead(0)
        assertEquals(0, unread().awaitValue { it == 0 })
    }

    @Test
    fun notificationsStayUnreadWhenMarkingThemReadFails() {
        val viewModel = viewModel(backend.start(0))
        viewModel.reload(true)
        viewModel.notifications.awaitFinished()
        // ServerSocket(0) binds a free port and use closes it again, leaving a port with nothing
        // listening, so requests to it fail to connect.
        val closedPort = ServerSocket(0).use { it.localPort }

        // A second repository on the same DAO, whose API calls go to the closed port.
        val offline = NotificationsRepository(AppExecutors(), db.notifcationsDao(), standInRetrofit(closedPort).create(AccountApi::class.java))
        awaitSuspend { offline.markNotificationsRead() }

        // The failed call must leave both rows unread in the database.
        assertEquals(2, awaitSuspend { db.notifcationsDao().observeUnreadCount().first() })
    }

    /**
     * Builds a new LiveData each time, observing the DAO's unread count.
     */
    private fun unread() = db.notifcationsDao().observeUnreadCount().asLiveData()

    @Test
    fun rejectingASignupRequestSendsTheRejectedStatus() {
        // Only the id is set, matching the seeded request.
        val request = SignupRequest().apply { id = "sr-1" }

        val result = viewModel(backend.start(0)).rejectSignupRequest(request).awaitFinished()

        assertEquals(Resource.Status.SUCCESS, result.status)
        val stored = backend.get("signup_requests").asJsonArray[0].asJsonObject
        assertEquals("signup_rejected", stored.get("status").asString)
    }
}
