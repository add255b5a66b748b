/*
 * Runs IssueRepository2 against BackendStandIn: it loads a community's warnings, sets one
 * warning's status to closed and checks that the backend records it. One port serves both the
 * IssuesApi and MessagesApi clients. The repository also takes the issues and messages DAOs of a
 * database from AppModule and a CompleteMessageTransformer built on the app's configured Gson. The
 * backend and the database are released after each test.
 */
package app.quadero

import app.repository.awaitFinished
import app.repository.standInRetrofit
import android.app.Application
import app.di.AppExecutors
import app.di2.AppModule
import app.repository.IssueRepository2
import app.repository.WarningsFilters
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.services.IssuesApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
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
 * J26: the warnings of a community and closing one, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class WarningsTest {
    private val backend = BackendStandIn(
        StringReader("""{"communities/com-1/issues": [{"id": "w-1", "content": "Pickpockets at the market"}]}""")
    )
    /**
     * The backend is started once and its port is kept, because two clients are created from it
     * below.
     */
    private val port = backend.start(0)
    private val db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
    private val repository = IssueRepository2(
        AppExecutors(), db.issuesDao(), standInRetrofit(port).create(IssuesApi::class.java), standInRetrofit(port).create(MessagesApi::class.java),
        db.messagesDao(), CompleteMessageTransformer(ConfiguredGsonBuilder().getBuilder().create())
    )

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun aListedWarningIsClosed() {
        // The seed holds one warning under com-1, so single fails unless exactly one warning comes
        // back.
        val warnings = repository.loadIssues("com-1", true, WarningsFilters()).awaitFinished()
        assertEquals(Resource.Status.SUCCESS, warnings.status)
        val warning = warnings.data!!.single()
        assertEquals("w-1", warning.id)

        val closed = repository.updateStatus(warning, Status(Status.StatusEnum.CLOSED)).awaitFinished()

        assertEquals(Resource.Status.SUCCESS, closed.status)
        // Status.StatusEnum.CLOSED must reach the backend as the string closed, stored under
        // issues/w-1/status.
        assertEquals("closed", backend.get("issues/w-1/status").asJsonObject.get("status").asString)
    }
}
