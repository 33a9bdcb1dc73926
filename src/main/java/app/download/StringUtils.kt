package app.download

/** kotlin.text helpers under the names their callers use. */
object StringUtils {
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** `text.take(n)` */
    @JvmStatic
    fun truncate(n: Int, text: String): String = text.take(n)
}
