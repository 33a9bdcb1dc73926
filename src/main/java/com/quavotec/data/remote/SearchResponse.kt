/*
 * Carries one page of search results plus a flag for further pages.
 */
package com.quavotec.data.remote

/**
 * With its defaults, an omitted field reads as an empty last page.
 */
data class SearchResponse(
    val results: List<SearchResult> = emptyList(),
    val hasMore: Boolean = false
)
