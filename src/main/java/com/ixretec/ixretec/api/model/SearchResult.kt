package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Result that returns from the API.
 *
 * @param totalCounts Total number of accounts or companies count.
 * @param companies Company result holder.
 * @param accounts Account search result holder.
 */
data class SearchResult(
    @SerializedName("total_counts") val totalCounts: Map<String, Int>?,
    val companies: List<SearchResultHolder<Company>> = listOf(),
    val households: List<SearchResultHolder<Company>> = listOf(),
    val accounts: List<SearchResultHolder<Account>> = listOf(),
)
