package app.download

import androidx.compose.ui.graphics.vector.ImageVector

/** Icon caches and icons of the settings sections under the holder name they read them from. */
object ScrollModifier {
    /** The cached Filled.Wifi vector (DownloadSettingsContent builds it on first use). */
    @JvmField
    var wifiIcon: ImageVector? = null

    /** The 清除缓存 row's icon. */
    @JvmStatic
    fun clearCacheIcon(): ImageVector = SettingsIcons.clearCache()

    /** The 关于即取 row's icon. */
    @JvmStatic
    fun aboutIcon(): ImageVector = SettingsIcons.about()
}
