package app.download

/** `listOf(vararg elements)` under the name the first commit calls it by. */
object ListUtils {
    @JvmStatic
    fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()
}
