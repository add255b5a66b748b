package com.ixretec.ixretec.api.model

/**
 * An item of a paged member search; indexInResponse keeps the server's order.
 */
interface PagedSearchResult {
    var indexInResponse: Int
}
