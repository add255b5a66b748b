/*
 * Checks that IssueRepository's getCategories ends in an ERROR Resource for a community the
 * backend holds no categories for. BackendStandIn is seeded only for com-1, with a two-level
 * category tree (Bins under Waste) and an empty issue list, so asking for com-2 finds no matching
 * key. The backend and the database are released after each test.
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
 * The issue category tree's error branch, against the backend stand-in (J54's own run is in
 * ui/quadero/IssueJobsTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class IssueReportingTest {
    private val backend = BackendStandIn(
        StringReader(
            """
            {"communities/com-1/issue_categories": [
              {"id": "c1", "name": "Waste"},
              {"id": "c2", "name": "Bins", "parent_id": "c1"}
            ],
             "groups/com-1/issues_v2": []}
            """.trimIndent()
        )
    )
    private val db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
    private val repository = IssueRepository(standInRetrofit(backend.start(0)).create(QuadeRoApi::class.java), db.quadeRoDao(), db, AppExecutors())

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun categoriesOfAnUnknownCommunityEndInAnError() {
        // com-2 differs from the seeded com-1, so communities/com-2/issue_categories is absent,
        // and that must surface as ERROR rather than as an empty SUCCESS.
        assertEquals(Resource.Status.ERROR, repository.getCategories("com-2", null, true).awaitFinished().status)
    }
}
