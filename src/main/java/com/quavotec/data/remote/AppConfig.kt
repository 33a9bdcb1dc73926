/*
 * Bundles announcements, plugins and an optional update; unset lists are empty and update is null.
 */
package com.quavotec.data.remote

data class AppConfig(
    val announcements: List<Announcement> = emptyList(),
    val update: UpdateInfo? = null,
    val plugins: List<PluginInfo> = emptyList()
)
