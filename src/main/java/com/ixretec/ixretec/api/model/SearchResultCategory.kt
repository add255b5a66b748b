package com.ixretec.ixretec.api.model

/**
 * Search result category.
 *
 * @param name Category name.
 * @param type Category type.
 * @param count Amount of results in category.
 * @param results List of search results.
 */
data class SearchResultCategory(
    val name: String,
    val type: String,
    val count: Int,
    val results: List<UniversalSearchResult>
)
