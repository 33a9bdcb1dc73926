package app.download

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** ContactSection's row: icon, title, the address and its click. */
object rB {
    @Composable
    @JvmStatic
    fun b(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) = SettingsParts.ContactRow(icon, title, subtitle, onClick)
}
