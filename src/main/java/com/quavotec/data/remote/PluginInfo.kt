package com.quavotec.data.remote

/**
 * 数据类：PluginInfo
 *
 * 表示插件信息
 */
data class PluginInfo(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val version: String = "1.0.0",
    val author: String = "",
    val icon: String = "",
    val type: String = "",
    val scriptUrl: String = "",
    val enabled: Boolean = true,
    val urlPattern: String = "",
    val inputHint: String = "",
    val inputPlaceholder: String = ""
)
