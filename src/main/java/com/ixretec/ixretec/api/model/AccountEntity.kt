package com.ixretec.ixretec.api.model

/**
 * A member found by the event member search: the account and the company it acts for.
 */
data class AccountEntity(
    val account: Account,
    val entity: Company?,
)
