package app.download

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The pager state as AppNavGraph names it (its "repository"): foundation's PagerState. */
abstract class Repository(currentPage: Int, currentPageOffsetFraction: Float) : PagerState(currentPage, currentPageOffsetFraction)

/**
 * The main tabs' pager state: foundation's DefaultPagerState (file-private there), whose page
 * count comes from a provider that MainScreenContent sets on each composition.
 */
class TabPagerState(currentPage: Int, currentPageOffsetFraction: Float, pageCount: () -> Int) :
    Repository(currentPage, currentPageOffsetFraction) {
    @JvmField
    val pageCountState: MutableState<() -> Int> = mutableStateOf(pageCount)

    override val pageCount: Int
        get() = pageCountState.value.invoke()

    companion object {
        /** Saves the current page, its offset and the page count, as DefaultPagerState.Saver does. */
        @JvmField
        val SAVER = SaverImpl(
            { _, state ->
                state as TabPagerState
                listOf(state.currentPage, state.currentPageOffsetFraction.coerceIn(-0.5f, 0.5f), state.pageCount)
            },
            0,
            { saved ->
                val values = saved as List<*>
                TabPagerState(values[0] as Int, values[1] as Float) { values[2] as Int }
            },
        )
    }
}

/** rememberPagerState's init lambda: a TabPagerState at the given page. */
class PagerStateFactory(
    @JvmField val initialPage: Int,
    @JvmField val initialPageOffsetFraction: Float,
    @JvmField val pageCount: () -> Int,
) : () -> TabPagerState {
    override fun invoke(): TabPagerState = TabPagerState(initialPage, initialPageOffsetFraction, pageCount)
}

object PagerConstants {
    /** foundation's default positional threshold for the pager's snapping; unused by the shell. */
    @JvmField val THRESHOLD = 0.5f
}

/** The main tabs in pager order: 首页 (home), 发现 (discover), 下载 (downloads). */
enum class HomeTab(@JvmField val label: String) {
    HOME("首页"), DISCOVER("发现"), DOWNLOADS("下载");

    companion object {
        /** The tab the pager starts on (page 0). */
        @JvmField val INITIAL = HOME
    }
}
