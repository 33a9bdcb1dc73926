package app.download

/**
 * The stdlib's internal RingBuffer (the sliding window of `windowed`) under ChunkedFlowCollector's
 * names: [length] items of [items] from [startIndex] on, wrapping at [capacity].
 */
class CircularBuffer(
    @JvmField val items: Array<Any?>,
    filledSize: Int,
) : AbstractList<Any?>(), RandomAccess {
    val capacity: Int = items.size
    var startIndex: Int = 0
    var length: Int = filledSize

    override val size: Int
        get() = length

    override fun get(index: Int): Any? {
        if (index < 0 || index >= length) throw IndexOutOfBoundsException("index: $index, size: $length")
        return items[(startIndex + index) % capacity]
    }

    /** Drops the oldest item. */
    fun removeHead() {
        if (length == 0) return
        items[startIndex] = null
        startIndex = (startIndex + 1) % capacity
        length--
    }

    /** The items in order, from the oldest, into [array] (a larger copy if it is too small). */
    @Suppress("UNCHECKED_CAST")
    override fun <T> toArray(array: Array<T>): Array<T> {
        val result: Array<T?> = if (array.size < length) array.copyOf(length) else array as Array<T?>
        for (i in 0 until length) {
            result[i] = items[(startIndex + i) % capacity] as T
        }
        if (result.size > length) result[length] = null
        return result as Array<T>
    }
}
