/*
 * Turns a byte count into a size label and keeps the raw count beside the text.
 */
package app.download

/** Size of the app's cache folders, in bytes and as shown ("0 B", "1.5 MB"). */
class CacheInfo(@JvmField val bytes: Long, @JvmField val text: String) {
    companion object {
        @JvmField
        val EMPTY = CacheInfo(0L, "0 B")

        @JvmStatic
        fun of(bytes: Long): CacheInfo {
            // Counts below 1024 stay whole bytes, for example 1023 gives "1023 B".
            if (bytes < 1024) return CacheInfo(bytes, "$bytes B")
            val units = arrayOf("KB", "MB", "GB", "TB")
            var value = bytes / 1024.0
            var unit = 0
            // Divides by 1024 until the value is below 1024 or the unit is TB; 1,572,864 bytes
            // gives 1536.0 KB, then 1.5, shown as "1.5 MB".
            while (value >= 1024 && unit < units.size - 1) {
                value /= 1024
                unit++
            }
            return CacheInfo(bytes, String.format(java.util.Locale.US, "%.1f %s", value, units[unit]))
        }
    }
}
