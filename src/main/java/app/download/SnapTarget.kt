package app.download

/** The range of pages kept around the current one (foundation's nearest-range state), moved to a page. */
interface SnapTarget {
    fun reset(page: Int)
}
