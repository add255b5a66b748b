package com.ixretec.ixretec.api.model

/**
 * An account found by the member search, kept in search_accounts.
 */
data class AccountSearchResult(
    val score: Float,
    override var indexInResponse: Int,
    val communityId: String,
    val account: Account,
) : PagedSearchResult
