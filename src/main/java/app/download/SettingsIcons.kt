package app.download

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.ui.graphics.vector.ImageVector

/** The cached Filled.SystemUpdate vector (AboutSectionContent builds it on first use). */
object SystemUpdateIcon {
    @JvmField
    var cached: ImageVector? = null
}

/** The cached Filled.IosShare vector (AboutSectionContent builds it on first use). */
object IosShareIcon {
    @JvmField
    var cached: ImageVector? = null
}

/** The on / off icons of DownloadSettingsContent2's Boolean body. */
object ToggleIcons {
    @JvmStatic
    fun iconOn(): ImageVector = Icons.Filled.CheckCircle

    @JvmStatic
    fun iconOff(): ImageVector = Icons.Filled.Clear
}

/** The 访问官网 row's icon (ContactSection). */
object Ch0 {
    @JvmStatic
    fun F(): ImageVector = Icons.Filled.Home

    /** StrokeCap's equality on its packed ints (StrokeTextStyle). */
    @JvmStatic
    fun w(first: Int, second: Int): Boolean = first == second
}

/** Material icons for the settings rows whose icons their callers only name. */
object SettingsIcons {
    /** 下载路径 / 下载目录. */
    @JvmStatic
    val path: ImageVector get() = Icons.Filled.Edit

    /** 累计下载. */
    @JvmStatic
    fun downloads(): ImageVector = Icons.Filled.List

    /** 清除缓存. */
    @JvmStatic
    fun clearCache(): ImageVector = Icons.Filled.Delete

    /** 关于即取. */
    @JvmStatic
    fun about(): ImageVector = Icons.Filled.Info
}
