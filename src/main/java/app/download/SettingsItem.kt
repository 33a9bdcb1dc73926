/*
 * Draws the settings screen's list rows. Each row is a full-width clickable Row holding an icon
 * tile, a text column that takes the leftover width, and a trailing control. Switch rows toggle on
 * a tap anywhere. Clickable rows end in an optional badge, an optional value and an arrow. Helpers
 * exposes the clickable row under another name and forwards a few library calls (okio, popup
 * alignment, coroutineScope) to other handle objects.
 */
package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The settings screen's rows: an icon on a rounded tile ([iconBg] behind, [iconTint] on it), the
 * title with an optional subtitle, then a switch or the row's value, badge and arrow.
 */
object SettingsItem {
    /**
     * A null modifier falls back to the bare Modifier, so the row looks the same whether or not
     * one is passed.
     */
    @Composable
    @JvmStatic
    @JvmName("switchItem")
    fun switchItem(
        icon: ImageVector,
        iconBg: Color,
        iconTint: Color,
        title: String,
        subtitle: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier? = null,
    ) {
        // Tapping anywhere on the row sends the inverse of checked, the same value the Switch
        // would send. The row keeps no state, so it only flips once the caller passes a new
        // checked.
        Row(
            (modifier ?: Modifier).fillMaxWidth().clickable { onCheckedChange(!checked) }.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconTile(icon, iconBg, iconTint)
            // weight(1f) gives the text column all the width left after the tile and the trailing
            // control, which pushes the switch to the end.
            Texts(title, subtitle, Modifier.weight(1f))
            // Only the checked track colour is overridden, to the theme's primary. The other
            // switch colours keep their defaults.
            Switch(checked, onCheckedChange, colors = SwitchDefaults.colors(checkedTrackColor = MaterialTheme.colorScheme.primary))
        }
    }

    @Composable
    @JvmStatic
    @JvmName("clickableItem")
    fun clickableItem(
        icon: ImageVector,
        iconBg: Color,
        iconTint: Color,
        title: String,
        subtitle: String?,
        value: String?,
        badge: String?,
        onClick: () -> Unit,
        modifier: Modifier? = null,
    ) {
        // Clicks go straight to onClick. Padding comes after clickable, so the ripple and touch
        // area cover the padded area.
        Row(
            (modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconTile(icon, iconBg, iconTint)
            Texts(title, subtitle, Modifier.weight(1f))
            // A null badge draws neither the pill nor its 6 dp spacer. An empty string still draws
            // the padded pill.
            if (badge != null) {
                // Background comes before padding, so the 0xFFEF4444 fill spans the text plus its
                // 6 by 2 dp inset.
                Text(
                    badge,
                    Modifier.background(Color(0xFFEF4444), RoundedCornerShape(8.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall,
                )
                Spacer(Modifier.width(6.dp))
            }
            // When present, the value sits between the badge and the arrow, in the muted
            // onSurfaceVariant colour.
            if (value != null) {
                Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            // The arrow is always drawn and has no content description. The auto-mirrored icon
            // flips in right-to-left layouts.
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    @Composable
    private fun IconTile(icon: ImageVector, iconBg: Color, iconTint: Color) {
        // A 40 dp tile with 12 dp corners centres a 22 dp icon, which leaves 9 dp on each side.
        Box(Modifier.size(40.dp).background(iconBg, RoundedCornerShape(12.dp)), contentAlignment = Alignment.Center) {
            Icon(icon, null, Modifier.size(22.dp), tint = iconTint)
        }
        // IconTile has no wrapping layout, so this spacer lands in the caller's Row and separates
        // the tile from the text column.
        Spacer(Modifier.width(12.dp))
    }

    @Composable
    private fun Texts(title: String, subtitle: String?, modifier: Modifier) {
        // Title and subtitle are 2 dp apart. With a null subtitle, only the title is laid out.
        Column(modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
            if (subtitle != null) {
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** The same clickable row under the name AboutSectionContent calls it by. */
object Helpers {
    /**
     * Takes the same parameters and defaults as clickableItem and forwards them unchanged.
     */
    @Composable
    @JvmStatic
    @JvmName("settingsItem")
    fun settingsItem(
        icon: ImageVector,
        iconBg: Color,
        iconTint: Color,
        title: String,
        subtitle: String?,
        value: String?,
        badge: String?,
        onClick: () -> Unit,
        modifier: Modifier? = null,
    ) = SettingsItem.clickableItem(icon, iconBg, iconTint, title, subtitle, value, badge, onClick, modifier)

    /** okio's AssertionError.isAndroidGetsocknameError, as TimeoutSource calls it. */
    @JvmStatic
    fun isAndroidGetsocknameError(error: AssertionError): Boolean = OkioHandles.isAndroidGetsocknameError(error)

    /** foundation's internal alignPopupAxis (ContextMenuPopupPositionProvider), as FixedOffsetCalculator calls it. */
    @JvmStatic
    fun resolveOffset(position: Int, popupLength: Int, windowLength: Int, closeAffinity: Boolean): Int =
        PopupAxisHandles.alignPopupAxis(position, popupLength, windowLength, closeAffinity)

    /** kotlinx's coroutineScope running [ScopedJobStarter.run], as PipelineCollector calls it. */
    @JvmStatic
    suspend fun coroutineScope(block: ScopedJobStarter) {
        // The block gets the new child scope. coroutineScope returns only after every coroutine
        // launched in it finishes, and rethrows a child's failure.
        kotlinx.coroutines.coroutineScope { block.run(this) }
    }
}
