package app.repository

import android.app.Application
import app.di.AppExecutors
import com.ixretec.ixretec.api.services.TurnoverApi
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

/** J59: a company's reported history and a report opened with its answers, and the history without the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TurnoverRepositoryTest {
    private val scheme = """{"id": "s-1", "community_id": "com-1", "name": "Monthly turnover", "currency": "EUR", "interval": "month", "status": "active"}"""
    private val report = """
        {"id": "r-4", "scheme": $scheme, "status": "filled_in", "company": {"id": "cmp-1", "name": "Bakery"},
         "period": {"id": "p-4", "name_short": "Oct", "start_date": "2026-10-01T00:00:00Z", "end_date": "2026-10-31T00:00:00Z"},
         "deadline": "2026-11-15T00:00:00Z", "created_at": "2026-11-02T00:00:00Z", "last_edit": "2026-11-02T00:00:00Z",
         "turnover_question_answers": [{"question": "q-1", "value": "12000"}], "permissions": []}
    """
    private val backend = BackendStandIn(StringReader("""
        {
          "communities/com-1/companies/cmp-1/turnover_reports": [$report],
          "turnover_reports": [$report]
        }
    """.trimIndent()))
    private val db = memoryDatabase()

    private fun repository(port: Int) =
        TurnoverRepository(AppExecutors(), standInRetrofit(port).create(TurnoverApi::class.java), db.turnoverDao())

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun historyListsTheFilledInReportsAndOpensOneWithItsAnswers() {
        val repository = repository(backend.start(0))

        val history = repository.observeCompanyReports("com-1", "cmp-1", true).awaitFinished()
        assertEquals(listOf("r-4"), history.data!!.map { it.id })

        val opened = repository.observeReport("r-4", false).awaitFinished()
        assertEquals(Resource.Status.SUCCESS, opened.status)
        assertEquals(1, opened.data!!.turnoverQuestionAnswers.size)
    }

    @Test
    fun withoutTheServerTheHistoryIsANetworkError() {
        val closedPort = ServerSocket(0).use { it.localPort }

        val history = repository(closedPort).observeCompanyReports("com-1", "cmp-1", true).awaitFinished()

        assertEquals(Resource.Status.ERROR, history.status)
        assertEquals(Resource.ErrorType.NETWORK_ERROR, history.error!!.errorType)
    }
}
