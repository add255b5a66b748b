package com.ixretec.ixretec.api.model

/**
 * A date range the footfall chart offers; selected marks the active one.
 */
data class RangeFilter(
    val id: String?,
    val key: String,
    val name: String,
    var selected: Boolean = false,
) {
    val isSelected: Boolean get() = selected
}
