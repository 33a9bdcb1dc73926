/*
 * Walks a trie where each level indexes 5 bits of the element index, so each node has 32 slots.
 * path holds one node per level, from the root buffer down to the current leaf. next and previous
 * move index, then refresh only the levels whose 5-bit digit rolled over. atRoot marks the
 * position just past the last element, where path still points at the last element's leaf.
 */
package app.download

import java.util.NoSuchElementException

private const val BIT_PARTITION_SIZE = 5
private const val MAX_BRANCHING_FACTOR_MASK = 31

/**
 * Iterator over the elements stored in the leaves of a trie of nested arrays.
 */
internal class PersistentVectorIterator<out T>(
    buffer: Array<Any?>,
    index: Int,
    size: Int,
    private var rootShift: Int,
) : TrieIteratorBase(index, size) {

    private var path: Array<Any?> = arrayOfNulls<Any?>(rootShift)

    private var atRoot: Boolean = false

    init {
        path[0] = buffer
        val root = index == size
        atRoot = root
        // At the end position the path is filled for index - 1, because no leaf holds index size.
        fillPath((if (root) this.index - 1 else this.index), 1)
    }

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val result = currentElement() as T
        val i = index + 1
        index = i
        if (i == size) {
            atRoot = true
        } else {
            alignPath(0)
        }
        return result
    }

    override fun previous(): T {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        val i = index - 1
        index = i
        // Stepping back from the end needs no path change, since init and next leave path on the
        // last element's leaf.
        if (atRoot) {
            atRoot = false
            return currentElement() as T
        } else {
            alignPath(MAX_BRANCHING_FACTOR_MASK)
            return currentElement() as T
        }
    }

    private fun currentElement(): Any? {
        // The low 5 bits of index pick the slot inside the current leaf.
        return (path[rootShift - 1] as Array<Any?>)[index and MAX_BRANCHING_FACTOR_MASK]
    }

    /** Recalculates the path entries from level [fromLevel] down to the leaf that holds [index]. */
    private fun fillPath(index: Int, fromLevel: Int) {
        var shift = (rootShift - fromLevel) * BIT_PARTITION_SIZE
        for (level in fromLevel until rootShift) {
            val offset = (path[level - 1] as Array<Any?>)[indexAt(index, shift)]
            path[level] = offset
            shift -= BIT_PARTITION_SIZE
        }
    }

    private fun alignPath(alignToIndex: Int) {
        var levels = 0
        // Counts the low digits equal to the target: 0 after next, 31 after previous. For example,
        // moving to 32 gives digit 0 at shift 0 and 1 at shift 5, so only the leaf level is
        // refilled.
        while (indexAt(index, levels) == alignToIndex) {
            levels += BIT_PARTITION_SIZE
        }
        if (levels > 0) {
            val level = rootShift - 1 - levels / BIT_PARTITION_SIZE
            fillPath(index, level + 1)
        }
    }
}
