package com.ixretec.ixretec.repositories

import android.app.Application
import app.di.AppExecutors
import app.repository.memoryDatabase
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import java.io.StringReader
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.backend.BackendStandIn

/** J52: a discount opened from the list is read again from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DiscountsRepositoryTest {
    private val backend = BackendStandIn(StringReader("""
        {
          "discounts": [
            {"id": "d-1", "service_id": "svc-1", "title": "10% off coffee", "discount": "10%",
             "from_member": {"id": "cmp-1", "name": "Corner Cafe"}, "is_favorite": true}
          ]
        }
    """.trimIndent()))
    /**
     * Both are assigned in start() before each test runs.
     */
    private lateinit var db: IxretecDatabase
    private lateinit var repository: DiscountsRepository

    @Before
    fun start() {
        val port = backend.start(0)
        // The suspend calls are awaited with runBlocking on the main thread, so answers are
        // handed over directly instead of through the main looper.
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:$port/api/v2/")
            .addConverterFactory(CustomGsonConverterFactory.create(ConfiguredGsonBuilder().getBuilder().create()))
            .callbackExecutor { it.run() }
            .build()
        // A new database per test, closed again in stop().
        db = memoryDatabase()
        // The repository gets the account DAO and also the database itself.
        repository = DiscountsRepository(db.accountDao(), retrofit.create(DiscountsApi::class.java), db, AppExecutors())
    }

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun refreshedDiscountComesWithItsOfferMemberAndFavouriteFlag() = runBlocking {
        val result = repository.refreshDiscount("d-1")

        assertEquals(Resource.Status.SUCCESS, result.status)
        assertEquals("10% off coffee", result.data!!.title)
        // The nested from_member object maps onto fromMember.
        assertEquals("Corner Cafe", result.data!!.fromMember.name)
        assertTrue(result.data!!.isFavorite)
    }

    @Test
    fun aDiscountTheServerDoesNotKnowIsANetworkErrorWithoutData() = runBlocking {
        val result = repository.refreshDiscount("d-404")

        assertEquals(Resource.Status.ERROR, result.status)
        // The error is typed NETWORK_ERROR, not a separate not-found kind.
        assertEquals(Resource.ErrorType.NETWORK_ERROR, result.error!!.errorType)
        assertNull(result.data)
    }
}
