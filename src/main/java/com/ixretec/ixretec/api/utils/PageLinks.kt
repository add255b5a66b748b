/*
 * Parses a Link header once, at construction, into a map from rel to URL, which the four getters
 * read.
 */
package com.ixretec.ixretec.api.utils

/**
 * The URLs of an RFC 8288 Link header: `<https://...?page=2>; rel="next", <...>; rel="last"`.
 */
class PageLinks(linkHeader: String?) {
    /**
     * Each comma-separated part needs both a <...> target and a rel, and a part missing either is
     * skipped. A null header gives an empty map, and a repeated rel keeps the last URL.
     */
    private val links: Map<String, String> = linkHeader.orEmpty().split(",").mapNotNull { part ->
        val url = LINK.find(part)?.groupValues?.get(1) ?: return@mapNotNull null
        val rel = REL.find(part)?.groupValues?.get(1) ?: return@mapNotNull null
        rel to url
    }.toMap()

    val first: String? get() = links["first"]
    val prev: String? get() = links["prev"]
    val next: String? get() = links["next"]
    val last: String? get() = links["last"]

    private companion object {
        val LINK = Regex("<([^>]*)>")
        val REL = Regex("rel=\"?([a-z]+)\"?")
    }
}
