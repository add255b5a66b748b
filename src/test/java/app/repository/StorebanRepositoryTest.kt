package app.repository

import android.app.Application
import app.di.AppExecutors
import com.ixretec.ixretec.api.services.StorebanApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.db.IxretecDatabase
import java.io.StringReader
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.backend.BackendStandIn

/** J57: a store-ban service without terms gives neither terms nor a status (the terms accepted: StorebanJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class StorebanRepositoryTest {
    /**
     * Only svc-1 is seeded, and the tests use svc-2, so neither entry matches the paths they call.
     */
    private val backend = BackendStandIn(StringReader("""
        {
          "services/svc-1/terms": {"text": "<p>Bans are shared with the shops of this centre.</p>"},
          "services/svc-1/terms/status": {"has_accepted": false, "is_allowed_to_accept": true}
        }
    """.trimIndent()))
    private lateinit var db: IxretecDatabase
    private lateinit var repository: StorebanRepository

    @Before
    fun start() {
        val port = backend.start(0)
        // The suspend calls are awaited here with runBlocking on the main thread, so their
        // answers are handed over directly instead of through the main looper.
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:$port/api/v2/")
            .addConverterFactory(CustomGsonConverterFactory.create(ConfiguredGsonBuilder().getBuilder().create()))
            .callbackExecutor { it.run() }
            .build()
        db = memoryDatabase()
        repository = StorebanRepository(db, retrofit.create(StorebanApi::class.java), AppExecutors())
    }

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun aServiceWithoutTermsGivesNoTermsAndNoStatus() = runBlocking {
        // Both reads are expected to come back null for a service with no seeded terms.
        assertNull(repository.getBanTerms("svc-2"))
        assertNull(repository.getBanTermsStatus("svc-2"))
    }

    @Test
    fun termsTheServerDoesNotAcceptAreNotReportedAccepted() = runBlocking {
        // Accepting is expected to return false when the server has nothing for svc-2.
        assertEquals(false, repository.acceptBanTerms("svc-2"))
    }
}
