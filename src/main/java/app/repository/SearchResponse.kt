/*
 * Maps a Search onto a UniversalSearchResponse, carrying over its result categories and discover
 * items unchanged.
 */
package app.repository

import com.ixretec.ixretec.api.model.Search
import com.ixretec.ixretec.api.model.UniversalSearchResponse

fun Search.toUniversalSearchResponse() = buildSearchResponse(this)

private fun buildSearchResponse(search: Search): UniversalSearchResponse =
    with(search) {
        UniversalSearchResponse(resultCategories, discoverItems)

    }
