/*
 * Wraps the Android AccountManager for one account type: it finds the account, reads its cached
 * refresh token and removes an account directly.
 */
package app.account

import android.accounts.Account
import android.accounts.AccountManager

class AccountRepository(
    private val androidAccountManager: AccountManager,
    private val accountType: String
) {
    /**
     * Returns null when no account of this type exists; when there are several, only the first
     * returned is used.
     */
    fun getAccount(): Account? = androidAccountManager.getAccountsByType(accountType).firstOrNull()

    /**
     * The token type is always "Full access_refresh". peekAuthToken only reads what is already
     * cached, so this yields null rather than fetching when nothing is stored.
     */
    fun peekRefreshToken(account: Account): String? =
        androidAccountManager.peekAuthToken(account, String.format("%s_refresh", "Full access"))
    fun removeAccount(account: Account) {
        val type = account.type
        androidAccountManager.removeAccountExplicitly(account)
    }
}
