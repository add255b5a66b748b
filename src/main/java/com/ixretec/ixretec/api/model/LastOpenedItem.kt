package com.ixretec.ixretec.api.model

/**
 * A search hit the user opened, remembered per community and category.
 */
data class LastOpenedItem(
    val itemId: String,
    val communityId: String,
    val categoryName: String,
    val item: UniversalSearchResult,
    val timestamp: Long = System.currentTimeMillis(),
)
