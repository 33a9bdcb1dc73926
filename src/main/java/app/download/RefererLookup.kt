package app.download

/** Referer and User-Agent a parse plugin gave for a media URL; blank when not given. */
data class RefererHeaders(@JvmField val referer: String, @JvmField val userAgent: String)

/**
 * Extra request headers per media URL, filled by PluginParseTask from parse-plugin results and read
 * where those URLs are loaded (player, thumbnails). Writers lock the map.
 */
object RefererLookup {
    @JvmField
    val defaults = ImageDefaults()

    @JvmField
    val cache: MutableMap<String, RefererHeaders> = HashMap()

    @JvmStatic
    fun lookup(url: String): RefererHeaders? = synchronized(cache) { cache[url] }
}
