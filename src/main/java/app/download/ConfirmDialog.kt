package app.download

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The confirm dialog of the downloads and settings screens ([ConfirmDialogs.show]): an optional
 * icon beside the title, the message, optional content under it, the confirm button in
 * confirmColor and a dismiss button (dismissText, "取消" when null). Colors are packed Color
 * values; 0 (or Unspecified) keeps the theme's.
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    icon: ImageVector?,
    iconColor: Long,
    confirmText: String,
    dismissText: String?,
    confirmColor: Long,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    content: (@Composable () -> Unit)?,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmText, color = colorOf(confirmColor)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(dismissText ?: "取消") }
        },
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (icon != null) {
                    Icon(icon, contentDescription = null, tint = colorOf(iconColor))
                    Spacer(Modifier.width(8.dp))
                }
                Text(title)
            }
        },
        text = if (message.isEmpty() && content == null) null else {
            {
                androidx.compose.foundation.layout.Column {
                    if (message.isNotEmpty()) Text(message)
                    content?.invoke()
                }
            }
        },
    )
}

private fun colorOf(packed: Long): Color = if (packed == 0L) Color.Unspecified else Color(packed.toULong())
