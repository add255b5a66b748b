package app.repository

import android.app.Application
import app.di.AppExecutors
import com.ixretec.ixretec.api.services.TurnoverApi
import com.ixretec.ixretec.mvp.Resource
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J59: the company's reported history without the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TurnoverRepositoryTest {
    private val db = memoryDatabase()

    private fun repository(port: Int) =
        TurnoverRepository(AppExecutors(), standInRetrofit(port).create(TurnoverApi::class.java), db.turnoverDao())

    @After
    fun stop() {
        db.close()
    }

    @Test
    fun withoutTheServerTheHistoryIsANetworkError() {
        val closedPort = ServerSocket(0).use { it.localPort }

        // With the last argument true, the first finished state is expected to be an ERROR of the
        // network kind.
        val history = repository(closedPort).observeCompanyReports("com-1", "cmp-1", true).awaitFinished()

        assertEquals(Resource.Status.ERROR, history.status)
        assertEquals(Resource.ErrorType.NETWORK_ERROR, history.error!!.errorType)
    }
}
