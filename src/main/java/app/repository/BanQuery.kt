/*
 * Holds a service id, optional text and optional ban filters for a search.
 */
package app.repository

import app.filter.BanFilters

data class BanQuery(
    val serviceId: String,
    val textQuery: String?,
    val filters: BanFilters?
)
