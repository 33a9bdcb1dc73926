/*
 * Keeps one parse result entirely as strings, including referer and userAgent, each with a
 * default.
 */
package com.quavotec.data.remote

data class ParseResult(
    val title: String = "",
    val url: String = "",
    val size: String = "",
    val format: String = "",
    val quality: String = "",
    val referer: String = "",
    val userAgent: String = ""
)
