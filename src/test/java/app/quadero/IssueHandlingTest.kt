/*
 * Checks that IssueRepository's getIssue ends in an ERROR Resource when the id asked for is not
 * among the issues BackendStandIn was seeded with. The repository gets a Retrofit client for that
 * backend, a database from AppModule and AppExecutors. Both the backend and the database are
 * closed after each test.
 */
package app.quadero

import app.repository.awaitFinished
import app.repository.standInRetrofit
import android.app.Application
import app.di.AppExecutors
import app.di2.AppModule
import app.repository.IssueRepository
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
 * J55: an issue the backend stand-in doesn't hold ends in an error.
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
    fun aMissingIssueEndsInAnError() {
        // Only i-1 is seeded under issues_v2, so nothing can be served for i-404.
        assertEquals(Resource.Status.ERROR, repository.getIssue("i-404", true).awaitFinished().status)
    }
}
