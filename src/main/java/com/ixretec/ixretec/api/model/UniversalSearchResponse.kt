package com.ixretec.ixretec.api.model

/**
 * The answer of the universal search: hits by category, and the discover shortcuts.
 */
data class UniversalSearchResponse(
    val resultCategories: List<SearchResultCategory>,
    val discover: List<DiscoverItem>,
)
