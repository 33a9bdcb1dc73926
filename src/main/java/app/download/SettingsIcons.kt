package app.download

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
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
}
