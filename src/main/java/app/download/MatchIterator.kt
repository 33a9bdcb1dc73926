/*
 * Yields the stretches of input.text that lie between successive matches found by input.finder.
 * hasNext and next compute one range lazily through advance, and next clears it so the following
 * call computes a fresh one.
 */
package app.download

/**
 * 匹配迭代器 - 基于输入逐个产生各次匹配之间的区间
 */
class MatchIterator(
    val input: MatchInput
) : Iterator<IntRange> {

    var nextIndex = input.start.coerceIn(0, input.text.length)
    var state = -1  // -1=未尝试, 0=done, 1=calculated
    var current: IntRange? = null
    var position = nextIndex
    var matchCount = 0

    fun advance() {
        val text = input.text
        val idx = nextIndex
        if (idx < 0) {
            state = 0
            current = null
        } else {
            // Once the limit is reached (limit > 0), the rest of the text becomes the last range;
            // with limit 2 you get the piece before the first match and then the remainder.
            val limitReached = input.limit > 0 && ++matchCount >= input.limit
            if (limitReached || idx > text.length) {
                current = position..text.lastIndex
                nextIndex = -1
            } else {
                val result = input.finder(text, nextIndex)
                if (result == null) {
                    current = position..text.lastIndex
                    nextIndex = -1
                } else {
                    val first = result.first
                    val second = result.second
                    current = position until first
                    position = first + second
                    // finder's first is used as the match start and second as its length; after an
                    // empty match at 5 the search resumes at 6, so the same empty match is not
                    // found again.
                    nextIndex = if (second == 0) position + 1 else position
                }
            }
            state = 1
        }
    }

    override operator fun hasNext(): Boolean {
        if (state == -1) {
            advance()
        }
        return state == 1
    }

    override operator fun next(): IntRange {
        if (state == -1) {
            advance()
        }
        if (state == 0) {
            throw NoSuchElementException()
        } else {
            val current = this.current as IntRange
            this.current = null
            state = -1
            return current
        }
    }
}
