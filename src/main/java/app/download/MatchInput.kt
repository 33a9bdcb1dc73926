package app.download

/**
 * What [MatchIterator] splits (the stdlib's private DelimitedRangesSequence): the text, the index
 * the first search starts at, the most ranges to give (0 or less: no limit) and the delimiter
 * finder, which gives the index and length of the next match from an index, or null.
 */
class MatchInput(
    val text: CharSequence,
    val start: Int,
    val limit: Int,
    val finder: (CharSequence, Int) -> Pair<Int, Int>?,
)
