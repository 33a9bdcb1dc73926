/*
 * A function object that returns items[2] as an Int for kind 0, and the whole list otherwise.
 */
package app.download

class LazyValue2(private val kind: Int, private val items: List<*>) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> items[2] as Int
            else -> items
        }
    }
}
