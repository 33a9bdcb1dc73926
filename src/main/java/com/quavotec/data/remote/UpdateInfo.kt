package com.quavotec.data.remote

/**
 * 数据类：UpdateInfo
 *
 * 表示最新版本信息
 */
data class UpdateInfo(
    val latestVersion: String = "",
    val latestVersionCode: Int = 0,
    val minSupportedVersion: String = "",
    val forceUpdate: Boolean = false,
    val updateMethod: String = "browser",
    val downloadUrl: String = "",
    val downloadUrlMethod: String = "browser",
    val backupDownloadUrl: String = "",
    val backupDownloadUrlMethod: String = "browser",
    val changelog: String = "",
    val apkUrl: String = ""
)
