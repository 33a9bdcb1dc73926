package com.quavotec.data.remote

// 搜索结果数据类
data class SearchResult(
    val title: String = "",
    val magnet: String = "",
    val size: String = "",
    val date: String = "",
    val source: String = ""
)
