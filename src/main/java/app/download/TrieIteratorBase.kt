package app.download

/**
 * A list iterator over positions 0 until [size] (kotlinx.collections.immutable's AbstractListIterator,
 * which compose-runtime keeps internal): subclasses move [index] in next and previous.
 */
internal abstract class TrieIteratorBase(var index: Int, var size: Int) : ListIterator<Any?> {
    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}

/** The five-bit digit of [index] at [shift] (the trie's indexSegment). */
internal fun indexAt(index: Int, shift: Int): Int = (index shr shift) and 31
