package app.download

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

/**
 * A pager's scroll position (foundation's PagerScrollPosition): the current page, the range of
 * pages kept near it, the offset fraction and the key of the last known current page.
 */
interface PagerPosition {
    val pageIndex: MutableIntState
    val snapTarget: SnapTarget
    val offset: MutableFloatState
    var pendingSnap: Any?
}
