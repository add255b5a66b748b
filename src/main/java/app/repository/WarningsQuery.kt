/*
 * A warnings request for one community: a reload flag plus the filters to apply.
 */
package app.repository

data class WarningsQuery (
    val communityId: String,
    val reload: Boolean,
    val filters: WarningsFilters)
