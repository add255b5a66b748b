package com.ixretec.ixretec.api.model

/**
 * A company or household found by the member search, kept in search_companies.
 */
data class CompanySearchResult(
    val score: Float,
    override var indexInResponse: Int,
    val communityId: String,
    val company: Company,
) : PagedSearchResult
