/*
 * Waits until the pager is ready, then moves it straight to a page with an offset of at most half
 * a page, with no animation.
 */
package app.download

class PageOffsetContinuation(
    private val pager: PagerController,
    private val pageOffset: Float,
    private val page: Int,
) {
    suspend fun run() {
        // The range check comes after the wait, so an out-of-range offset is rejected only once
        // the pager is ready.
        pager.readyGate.awaitReady()

        // Validate input parameters
        require(pageOffset in -0.5..0.5) {
            "pageOffsetFraction $pageOffset is not within the range -0.5 to 0.5"
        }

        val targetPage = pager.toIndex(page)

        val pagerState = pager.state
        
        // Update current page immediately
        pagerState.pageIndex.update(targetPage)
        pagerState.snapTarget.reset(targetPage)
        
        // Update offset immediately
        pagerState.offset.update(pageOffset)
        
        pagerState.pendingSnap = null
        // The running pager job is cancelled last, after the new position has been written.
        pager.currentJob.value?.cancel()
    }
}
