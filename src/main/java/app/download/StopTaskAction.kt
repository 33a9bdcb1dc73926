package app.download

import androidx.compose.foundation.lazy.LazyListState

/**
 * Lambda group chosen by [kind]. Kind 6 is the plugin-search list's near-end test that
 * ObserveStateCoroutine reads inside snapshotFlow: true once the last visible row is one of the
 * list's last three rows, which starts loading the next page.
 */
class StopTaskAction(val kind: Int, val target: Any) : () -> Boolean {
    override fun invoke(): Boolean {
        val layoutInfo = (target as LazyListState).layoutInfo
        val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
        return lastVisible.index >= layoutInfo.totalItemsCount - 3
    }
}
