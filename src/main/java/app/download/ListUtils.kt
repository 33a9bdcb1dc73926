package app.download

/** `listOf(vararg elements)` under the name its callers use. */
object ListUtils {
    @JvmStatic
    fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()
}
