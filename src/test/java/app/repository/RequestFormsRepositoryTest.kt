package app.repository

import android.app.Application
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import app.di.AppExecutors
import com.ixretec.ixretec.api.model.CreateRequestSubmission
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.services.RequestFormsApi
import com.ixretec.ixretec.mvp.Resource
import java.io.StringReader
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J51: a submission opened from a list or a push (J50 runs from the signed-in start in RequestFormJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestFormsRepositoryTest {
    /**
     * One form, reused in the forms list and inside each seeded submission.
     */
    private val form = """{"id": "f-1", "service_id": "svc-2", "community_id": "com-1", "name": "Parking permit",
        "cover_image": {"id": "img-1", "name": "permit.png"}, "questions": [], "policies": [], "permissions": []}"""
    private val backend = BackendStandIn(StringReader("""
        {
          "services/svc-2/forms": [$form],
          "submissions": [
            {"id": "s-1", "service_id": "svc-2", "community_id": "com-1", "request_form": $form,
             "submission_number": 7, "company": {"id": "cmp-1", "name": "Bakery"}, "account": {"id": "acc-1", "name": "Jan"},
             "filled_in_by_account": {"id": "acc-1", "name": "Jan"}, "filled_in_by_company": {"id": "cmp-1", "name": "Bakery"},
             "created_at": "2026-12-01T09:00:00Z", "permissions": [], "transitions": [], "submission_answers": [], "approval_flow": []}
          ],
          "services/svc-2/submissions": [{"id": "s-2", "service_id": "svc-2", "request_form": $form}, {"id": "s-3", "service_id": "svc-2", "request_form": $form}],
          "services/svc-2/discount_submissions": [{"id": "ds-1", "service_id": "svc-2", "title": "Free coffee", "permissions": [], "transitions": []}]
        }
    """.trimIndent()))
    private val db = memoryDatabase()
    private val retrofit = standInRetrofit(backend.start(0))
    private val repository = RequestFormsRepository(
        db.accountDao(), db.replyDao(), retrofit.create(RequestFormsApi::class.java), db, AppExecutors(),
    )

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun aSubmissionNotYetStoredIsFetchedThenServedFromTheStore() {
        // The flow's values are nullable; first skips them until a stored submission appears.
        val submission = awaitSuspend { repository.getSubmission("s-1").first { it != null } }!!

        assertEquals(7, submission.submissionNumber)
        assertEquals("Parking permit", submission.requestForm.name)
        // A second, one-shot read is expected to find s-1 already stored.
        assertEquals("s-1", awaitSuspend { repository.getSubmissionSuspend("s-1") }!!.id)
    }

    @Test
    fun anUnknownSubmissionIsAnErrorAndNothingIsStored() {
        // s-404 has no seed entry.
        val result = awaitSuspend { repository.refreshSubmission("s-404") }

        assertEquals(Resource.Status.ERROR, result.status)
        // The failed refresh must leave nothing stored under s-404.
        assertNull(awaitSuspend { repository.getSubmissionSuspend("s-404") })
    }

    @Test
    fun aSubmissionSentWhileTheServerIsUnreachableIsANetworkError() {
        backend.stop()

        val result = awaitSuspend { repository.createSubmission("f-1", CreateRequestSubmission(SurveySubmissionRequest(emptyList()))) }

        assertEquals(Resource.ErrorType.NETWORK_ERROR, result.error!!.errorType)
    }

    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun pagingTheDiscountSubmissionsKeepsTheRequestListsNextPage() {
        // One item per load, so the test expects the request list's two seeded submissions to need
        // both a refresh and an append.
        val config = PagingConfig(pageSize = 1, initialLoadSize = 1)
        val requests = RequestSubmissionPager("svc-2", retrofit.create(RequestFormsApi::class.java), null, db, null)
        val discounts = RequestSubmissionsPager("svc-2", retrofit.create(DiscountsApi::class.java), null, db, null)
        // Refresh requests, then refresh discounts, then append requests, so the discount refresh
        // falls between the two request loads.
        awaitSuspend { requests.load(LoadType.REFRESH, PagingState(emptyList(), null, config, 0)) }
        awaitSuspend { discounts.load(LoadType.REFRESH, PagingState(emptyList(), null, config, 0)) }
        awaitSuspend { requests.load(LoadType.APPEND, PagingState(emptyList(), null, config, 0)) }

        // s-3 stored with svc-2 shows that the append fetched the request list's second submission
        // after the discount refresh.
        assertEquals("svc-2", awaitSuspend { db.requestSubmissionDao().getSubmissionServiceId("s-3") })
    }
}
