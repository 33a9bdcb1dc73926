/*
 * Holds the shared building blocks of the settings screens: a titled card, a row divider, an info
 * row, a clickable contact row, a back header and the concurrency radio list. SectionCard is the
 * container the other rows are placed in. ContactRow and the theme entry both delegate to
 * SettingsItem.clickableItem with the same primary-based colours. ConcurrencyChoices keeps a local
 * MutableIntState and the view model in step on every pick.
 */
package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The settings screen's building blocks that the section lambdas call. */
object SettingsParts {
    /** A titled card; its rows are the content ([ComposerSetter.sectionCard]). */
    @Composable
    @JvmStatic
    fun SectionCard(title: String, modifier: Modifier? = null, content: @Composable ColumnScope.() -> Unit) {
        // A null modifier falls back to the bare Modifier. The title and the card are kept 8dp
        // apart.
        Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                title,
                Modifier.padding(start = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall,
            )
            // The shadow comes before the background and uses the same 20dp rounded shape, so the
            // shadow follows the card's corners. The 4dp vertical padding sits inside the surface.
            Column(
                Modifier.fillMaxWidth().shadow(2.dp, RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(20.dp)).padding(vertical = 4.dp),
                content = content,
            )
        }
    }

    /** The thin line between two rows of a card. */
    @Composable
    @JvmStatic
    fun Divider() {
        // The line is half a dp thick and inset on both sides rather than spanning the full card
        // width.
        HorizontalDivider(Modifier.padding(start = 68.dp, end = 16.dp), thickness = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant)
    }

    /** A label and its value with an icon, on one line. */
    @Composable
    @JvmStatic
    @JvmName("infoRow")
    fun InfoRow(icon: ImageVector, tint: Color, label: String, value: String) {
        // Icon, label and value share one row and are centred vertically.
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null, Modifier.size(22.dp), tint = tint)
            Spacer(Modifier.width(12.dp))
            // The weight makes the label take all leftover width, which pushes the value text to
            // the right edge.
            Text(label, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
            Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /** A contact row (联系与反馈): icon, title and the address it opens. */
    @Composable
    @JvmStatic
    fun ContactRow(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
        val primary = MaterialTheme.colorScheme.primary
        // The icon background is primary at 12% alpha and the tint is full primary, matching the
        // theme entry on the settings list.
        SettingsItem.clickableItem(icon, primary.copy(alpha = 0.12f), primary, title, subtitle, null, null, onClick)
    }

    /** The screen's top: back and the title. */
    @Composable
    @JvmStatic
    fun Header(title: String, onBack: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Tapping the arrow runs onBack. "返回" is the icon's content description for
            // accessibility services.
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = MaterialTheme.colorScheme.onSurface)
            }
            Text(title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        }
    }

    /** The 同时下载任务数 dialog's choices: each choice is stored at once ([SettingsViewModel.setMaxConcurrent]). */
    @Composable
    @JvmStatic
    fun ConcurrencyChoices(viewModel: SettingsViewModel, limit: MutableIntState) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The choices are fixed at 1 to 5. If limit holds any other value, no radio button is
            // shown selected.
            for (count in 1..5) {
                // One lambda serves both the row and its radio button, so tapping either does
                // exactly the same thing.
                val choose = {
                    limit.intValue = count
                    viewModel.setMaxConcurrent(count)
                }
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = choose).padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A button is selected when the shared limit equals its count, so picking 3
                    // deselects whichever count was selected before.
                    RadioButton(limit.intValue == count, choose, colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colorScheme.primary))
                    Text(count.toString(), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
    }
}
