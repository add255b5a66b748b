package com.ixretec.ixretec.api.model

/**
 * The targets chosen in one category.
 */
data class QuerySelection(
    val categoryId: String,
    val selected: List<SelectedTarget>,
)
