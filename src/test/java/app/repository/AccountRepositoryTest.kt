/*
 * Checks that refreshing the account stores it with no active environment. Its active company,
 * cmp-2, matches no environment's company, since the only environment belongs to cmp-1.
 * accountRepository and memoryDatabase are used without imports, so they are declared in this
 * package, and awaitSuspend runs each suspending call to its end.
 */
package app.repository

import android.app.Application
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

/** J01: the account refresh behind the start screen, for an account whose company has no environment (it starts inactive). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRepositoryTest {
    private val backend = BackendStandIn(StringReader("""
        {
          "accounts/me": {"id": "acc-1", "name": "Jane Doe", "active_company": "cmp-2", "rights": "user", "visibility": "public",
            "communities": [], "functions": [], "companies": []},
          "accounts/me/environments": [
            {"id": "env-1", "community": {"id": "com-1", "name": "Riverside Centre"},
             "company": {"id": "cmp-1", "name": "Riverside Management"}}
          ]
        }
    """.trimIndent()))
    private val db = memoryDatabase()

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun anAccountWhoseCompanyHasNoEnvironmentIsStoredWithNoneActive() {
        val accounts = accountRepository(db, standInRetrofit(backend.start(0)))

        assertEquals("acc-1", awaitSuspend { accounts.updateAccount() }!!.id)
        // first takes the first emission of the active state after the update, and its environment
        // must be null.
        assertNull(awaitSuspend { accounts.activeStateFlow.first() }!!.environment)
    }
}
