/*
 * A search request: optional query text, the target community and a types string.
 */
package app.repository

data class UniversalSearchQuery(
        val query: String?,
        val communityId: String,
        val types: String)
