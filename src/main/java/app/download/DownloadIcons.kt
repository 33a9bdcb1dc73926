package app.download

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** The player's "下载" chip icon (Filled.Download), built once. */
object DownloadIcons {
    private var downloadIcon: ImageVector? = null

    @JvmStatic
    fun getDownloadIcon(): ImageVector = downloadIcon ?: ImageVector.Builder("Filled.Download", 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black)) {
            moveTo(5f, 20f); horizontalLineToRelative(14f); verticalLineToRelative(-2f); horizontalLineTo(5f); close()
            moveTo(19f, 9f); horizontalLineToRelative(-4f); verticalLineTo(3f); horizontalLineTo(9f)
            verticalLineToRelative(6f); horizontalLineTo(5f); lineToRelative(7f, 7f); close()
        }.build().also { downloadIcon = it }
}
