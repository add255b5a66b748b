/*
 * Checks that a discount submission made while the backend is down ends as a network error.
 * SubmitDiscountViewModel is built on a DiscountsRepository over Retrofit bound to BackendStandIn
 * and an in-memory database. The backend is stopped before the submission, so the request cannot
 * connect. awaitFinished waits for the final Resource, which must be an ERROR typed NETWORK_ERROR
 * rather than one carrying a server status.
 */
package com.ixretec.ixretec.ui.discounts

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.di.AppExecutors
import app.repository.ServicesRepository
import app.repository.accountRepository
import app.repository.awaitFinished
import app.repository.memoryDatabase
import app.repository.standInRetrofit
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CreateDiscount
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.services.ServicesApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.repositories.DiscountsRepository
import java.io.StringReader
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.idleMainUntil
import stubs.backend.BackendStandIn

/** J53: a discount submission that cannot reach the server (the job itself runs from the signed-in start in DiscountJobsTest). */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DiscountSubmissionTest {
    /**
     * Holds one existing submission under svc-1, the same service the test submits to.
     */
    private val backend = BackendStandIn(StringReader("""
        {"services/svc-1/discount_submissions": [
          {"id": "ds-9", "service_id": "svc-1", "title": "Free coffee", "from_member": {"id": "cmp-9", "name": "Corner Cafe"},
           "permissions": [], "transitions": []}
        ],
         "defaults/discount_submissions": {"permissions": ["replyowner.post.reply"], "transitions": []}}
    """.trimIndent()))
    /**
     * The backend is started while the test instance is constructed, so the Retrofit is bound to
     * its port before any test runs.
     */
    private val retrofit = standInRetrofit(backend.start(0))
    private val db = memoryDatabase()
    private val later = memoryDatabase()

    @After
    fun stop() {
        // Stopping again after the test has already stopped the backend happens in the one shown
        // case, so stop() runs twice there.
        backend.stop()
        db.close()
        later.close()
    }

    /**
     * Builds a DiscountsRepository for the given database, sharing the one Retrofit.
     */
    private fun discounts(database: IxretecDatabase) =
        DiscountsRepository(database.accountDao(), retrofit.create(DiscountsApi::class.java), database, AppExecutors())

    private fun signIn(database: IxretecDatabase) = runBlocking {
        database.accountDao().saveMyAccount(Account().apply {
            id = "acc-2"
            activeCompany = "cmp-2"
            rights = Account.RightsEnum.values()[0]
            visibility = Account.Visibility.values()[0]
            communities = emptyList()
        })
    }

    @Test
    fun aSubmissionThatCannotReachTheServerIsANetworkError() {
        // With the backend stopped before the call, nothing answers on its port.
        backend.stop()

        // "svc-1" is the service the submission is posted under.
        val refused = SubmitDiscountViewModel(discounts(db)).submitCreatedDiscount(
            CreateDiscount(null, "Two for one", "Any loaf", "While stocks last"), "svc-1",
        ).awaitFinished()

        assertEquals(Resource.Status.ERROR, refused.status)
        // NETWORK_ERROR tells a request that got no answer apart from an error status the server
        // returned.
        assertEquals(Resource.ErrorType.NETWORK_ERROR, refused.error!!.errorType)
    }

    private object Same : DiffUtil.ItemCallback<DiscountSubmission>() {
        override fun areItemsTheSame(a: DiscountSubmission, b: DiscountSubmission) = a.id == b.id
        override fun areContentsTheSame(a: DiscountSubmission, b: DiscountSubmission) = a == b
    }

    private object Ignored : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }
}
