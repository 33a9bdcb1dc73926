package app.download

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materialize
import java.util.Locale

object ModifierChain {
    /** A speed in bytes/s as "B/s", "KB/s" or "MB/s" text. */
    @JvmStatic
    fun formatSpeed(bytesPerSecond: Long): String = when {
        bytesPerSecond >= 1024L * 1024L -> String.format(Locale.ROOT, "%.1f MB/s", bytesPerSecond / 1048576.0)
        bytesPerSecond >= 1024L -> String.format(Locale.ROOT, "%.1f KB/s", bytesPerSecond / 1024.0)
        else -> "$bytesPerSecond B/s"
    }

    /** The cached Filled.Email vector (ContactSection builds it on first use). */
    @JvmField
    var q: ImageVector? = null

    /** A byte total (累计下载) as size text ("1.5 MB"). */
    @JvmStatic
    fun formatCount(bytes: Long): String = CacheInfo.of(bytes).text

    /** Compose's `composer.materialize(modifier)` for a layout node. */
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    @JvmStatic
    fun I(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
