/*
 * Checks the account repository against Robolectric's AccountManager. getAccount returns null
 * while no account of the repository's type exists and ignores accounts of other types.
 * peekRefreshToken reads the token stored under the "Full access_refresh" token type. After
 * removeAccount, getAccount returns null again.
 */
package app.account

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRepositoryTest {
    private val accountManager = AccountManager.get(RuntimeEnvironment.getApplication())
    private val repository = AccountRepository(accountManager, "com.ixretec")

    @Test
    fun readsTheStoredAccountAndItsRefreshTokenThenRemovesIt() {
        // Nothing is stored yet, so there is no account to find.
        assertNull(repository.getAccount())
        val account = Account("jane@example.com", "com.ixretec")
        accountManager.addAccountExplicitly(account, null, null)
        accountManager.setAuthToken(account, "Full access_refresh", "refresh-1")
        // This account has another type, so getAccount must still return the first one.
        accountManager.addAccountExplicitly(Account("other", "other.type"), null, null)

        assertEquals(account, repository.getAccount())
        assertEquals("refresh-1", repository.peekRefreshToken(account))

        repository.removeAccount(account)
        assertNull(repository.getAccount())
    }
}
