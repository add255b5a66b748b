/*
 * Pairs an account with its environment, which may be absent.
 */
package app.repository

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Environment

data class ActiveEnvironment(
    val account: Account,
    val environment: Environment?
)
