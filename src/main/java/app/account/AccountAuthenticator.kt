/*
 * Implements the callbacks the Android account system calls on this app's authenticator, but does
 * no real authentication work. addAccount and confirmCredentials return null, and the other five
 * callbacks throw UnsupportedOperationException.
 */
package app.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle

class AccountAuthenticator(context: Context) : AbstractAccountAuthenticator(context) {
    /**
     * Returns null without using the response or options, so no account is created and no intent
     * is handed back from here.
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String,
        features: Array<out String>,
        options: Bundle
    ): Bundle? = null

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        options: Bundle
    ): Bundle? = null

    /**
     * This callback and every one below it throws UnsupportedOperationException, so any caller
     * that reaches them must expect that exception.
     */
    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle? =
        throw UnsupportedOperationException()

    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle? = throw UnsupportedOperationException()

    override fun getAuthTokenLabel(authTokenType: String): String =
        throw UnsupportedOperationException()

    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: Account,
        features: Array<out String>
    ): Bundle? = throw UnsupportedOperationException()

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle? = throw UnsupportedOperationException()

}
