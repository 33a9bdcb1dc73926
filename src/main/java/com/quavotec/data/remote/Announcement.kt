/*
 * Carries one announcement as plain immutable values, each with a default.
 */
package com.quavotec.data.remote

/**
 * Unset fields give an enabled, dismissible banner of normal priority, version 1, with
 * forceViewSeconds at zero.
 */
data class Announcement(
    val id: String = "",
    val version: Int = 1,
    val title: String = "",
    val content: String = "",
    val linkUrl: String = "",
    val linkText: String = "",
    val type: String = "banner",
    val priority: String = "normal",
    val enabled: Boolean = true,
    val forceViewSeconds: Int = 0,
    val startTime: String = "",
    val endTime: String = "",
    val dismissible: Boolean = true
)
