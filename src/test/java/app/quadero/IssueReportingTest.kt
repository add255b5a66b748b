package app.quadero

import app.repository.awaitFinished
import app.repository.standInRetrofit
import android.app.Application
import app.di.AppExecutors
import app.di2.AppModule
import app.repository.IssueRepository
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueV2Request
import com.ixretec.ixretec.api.services.QuadeRoApi
import com.ixretec.ixretec.mvp.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import java.io.StringReader

/**
 * J54: reporting an issue, from the category tree to the issue posted to the community, against
 * the backend stand-in.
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
    fun reportingAnIssuePostsItUnderTheChosenSubcategory() {
        val all = repository.getCategories("com-1", null, true).awaitFinished()
        assertEquals(Resource.Status.SUCCESS, all.status)
        assertTrue(all.data!!.single { it.id == "c1" }.hasChildren)
        val bins = repository.getCategories("com-1", "c1", false).awaitFinished().data!!.single()
        assertFalse(bins.hasChildren)

        val saved = repository.saveIssue2(
            "com-1", IssueV2Request(null, null, bins, IssueLocationType.COMPANY, "The bin is full")
        ).awaitFinished()

        assertEquals(Resource.Status.SUCCESS, saved.status)
        val posted = backend.get("groups/com-1/issues_v2").asJsonArray.single().asJsonObject
        assertEquals("The bin is full", posted.get("text").asString)
        assertEquals("c2", posted.getAsJsonObject("category").get("id").asString)
        assertEquals(posted.get("id").asString, saved.data!!.id)
    }

    @Test
    fun categoriesOfAnUnknownCommunityEndInAnError() {
        assertEquals(Resource.Status.ERROR, repository.getCategories("com-2", null, true).awaitFinished().status)
    }
}
