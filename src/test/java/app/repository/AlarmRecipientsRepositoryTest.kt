/*
 * Exercises AlarmRecipientsRepository against BackendStandIn seeded with two recipient companies,
 * with a recipients DAO from the in-memory database. Loads with true and with false must both
 * return cmp-2 and cmp-3. Adding recipients must post a body whose companies list names the added
 * id.
 */
package app.repository

import android.app.Application
import app.di.AppExecutors
import com.ixretec.ixretec.api.model.Recipients
import com.ixretec.ixretec.api.services.AlarmApi
import com.ixretec.ixretec.mvp.Resource
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J38: the companies that receive my alarm, and adding one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmRecipientsRepositoryTest {
    private val backend = BackendStandIn(StringReader("""
        {
          "alarms/recipients": [
            {"id": "cmp-2", "name": "Corner Bakery", "app_users_count": 3},
            {"id": "cmp-3", "name": "Butcher", "app_users_count": 2}
          ]
        }
    """.trimIndent()))
    private val db = memoryDatabase()
    private val repository =
        AlarmRecipientsRepository(AppExecutors(), standInRetrofit(backend.start(0)).create(AlarmApi::class.java), db.recipientsDao())

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun myRecipientsAreFetchedAndKeptAsPersonal() {
        val recipients = repository.loadPersonalRecipients(true).awaitFinished()

        assertEquals(Resource.Status.SUCCESS, recipients.status)
        assertEquals(setOf("cmp-2", "cmp-3"), recipients.data!!.map { it.id }.toSet())
        assertTrue(recipients.data!!.all { it.isPersonal })
    }

    @Test
    fun aFirstLoadWithNothingStoredFetchesMyRecipients() {
        // With false and an empty database, the load must still reach the server to return both
        // seeded ids.
        val recipients = repository.loadPersonalRecipients(false).awaitFinished()

        assertEquals(setOf("cmp-2", "cmp-3"), recipients.data!!.map { it.id }.toSet())
    }

    @Test
    fun addingRecipientsSendsTheirCompanyIds() {
        val ids = Recipients().apply { companies = listOf("cmp-4") }

        assertEquals(Resource.Status.SUCCESS, repository.addRecipients(ids).awaitFinished().status)

        // The posted body is read as the last entry of alarms/recipients, after the two seeded
        // companies.
        val sent = backend.get("alarms/recipients").asJsonArray.last().asJsonObject
        assertEquals("cmp-4", sent.getAsJsonArray("companies")[0].asString)
    }
}
