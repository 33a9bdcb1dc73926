/*
 * Holds parse results plus an optional error, defaulting to an empty list and null.
 */
package com.quavotec.data.remote

data class ParseResponse(
    val results: List<ParseResult> = emptyList(),
    val error: String? = null
)
