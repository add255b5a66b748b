package com.ixretec.ixretec.api.model

/**
 * A date range the footfall chart offers; selected marks the active one.
 */
data class RangeFilter(
    val key: String,
    val name: String,
    val id: String? = null,
    var selected: Boolean = false,
) {
    val isSelected: Boolean get() = selected
}
