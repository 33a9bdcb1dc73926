package app.download

import androidx.compose.runtime.State
import kotlinx.coroutines.Job

/**
 * A pager as PageOffsetContinuation jumps it (foundation's PagerState): waits until it is laid out,
 * maps a page into its range, holds its scroll position and the job of its running scroll.
 */
interface PagerController {
    val readyGate: ReadyGate

    fun toIndex(page: Int): Int

    val state: PagerPosition

    val currentJob: State<Job?>
}
