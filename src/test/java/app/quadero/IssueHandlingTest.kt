package app.quadero

import app.repository.awaitFinished
import app.repository.standInRetrofit
import android.app.Application
import app.di.AppExecutors
import app.di2.AppModule
import app.repository.IssueRepository
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import com.ixretec.ixretec.api.services.QuadeRoApi
import com.ixretec.ixretec.mvp.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import java.io.StringReader

/**
 * J55: opening an issue, moving it on in its workflow and rating it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class IssueHandlingTest {
    private val backend = BackendStandIn(
        StringReader("""{"issues_v2": [{"id": "i-1", "content": "Street light broken"}]}""")
    )
    private val db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
    private val repository = IssueRepository(standInRetrofit(backend.start(0)).create(QuadeRoApi::class.java), db.quadeRoDao(), db, AppExecutors())

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun anOpenedIssueIsMovedOnAndRated() {
        val issue = repository.getIssue2("i-1", true).awaitFinished()
        assertEquals(Resource.Status.SUCCESS, issue.status)
        assertEquals("Street light broken", issue.data!!.content)

        val moved = repository.updateStatus2("i-1", UpdateWorkflowStatus("resolve", "Replaced the lamp")).awaitFinished()
        assertEquals(Resource.Status.SUCCESS, moved.status)
        val status = backend.get("issues_v2/i-1/status").asJsonObject
        assertEquals("resolve", status.get("transition").asString)
        assertEquals("Replaced the lamp", status.get("note").asString)

        val rated = repository.rateIssue(issue.data!!, 4).awaitFinished()
        assertEquals(4, rated.data!!.rating)
        assertEquals(4, backend.get("issues_v2/i-1/rating").asJsonObject.get("rating").asInt)
    }

    @Test
    fun aMissingIssueEndsInAnError() {
        assertEquals(Resource.Status.ERROR, repository.getIssue2("i-404", true).awaitFinished().status)
    }
}
