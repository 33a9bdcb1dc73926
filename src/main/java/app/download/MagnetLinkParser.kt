package app.download

/** Finds the magnet links in pasted text (ClickActionTask kind 6: one link is added, two or more start a batch). */
object MagnetLinkParser {
    // A link runs to the next whitespace or the next "magnet:?", so links pasted without a
    // separator still come apart.
    private val MAGNET_LINK = Regex("magnet:\\?\\S+?(?=magnet:\\?|\\s|$)", RegexOption.IGNORE_CASE)

    /** The magnet links in text, in order; text without one gives an empty list. */
    fun extractLinks(text: String): List<String> = MAGNET_LINK.findAll(text).map { it.value }.toList()
}
