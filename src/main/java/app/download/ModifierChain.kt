package app.download

import java.util.Locale

object ModifierChain {
    /** A speed in bytes/s as "B/s", "KB/s" or "MB/s" text. */
    @JvmStatic
    fun formatSpeed(bytesPerSecond: Long): String = when {
        bytesPerSecond >= 1024L * 1024L -> String.format(Locale.ROOT, "%.1f MB/s", bytesPerSecond / 1048576.0)
        bytesPerSecond >= 1024L -> String.format(Locale.ROOT, "%.1f KB/s", bytesPerSecond / 1024.0)
        else -> "$bytesPerSecond B/s"
    }
}
