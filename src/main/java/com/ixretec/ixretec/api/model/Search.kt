package com.ixretec.ixretec.api.model

/**
 * Search categories.
 * @param discoverItems Returns a list of discover items.
 */
data class Search(
    val communityId: String,
    val discoverItems: List<DiscoverItem>,
    val resultCategories: List<SearchResultCategory>
)
