package app.download

import android.content.Context
import androidx.compose.runtime.MutableState
import com.quavotec.data.remote.SearchResult

/** A search result row's click (SearchResultListContent kind 0): the result becomes the selected one, whose actions (copy, add) the page shows. */
class SearchResultClickAction(
    private val result: SearchResult,
    private val context: Context,
    private val selected: MutableState<SearchResult?>,
) : () -> Unit {
    override fun invoke() {
        selected.value = result
    }
}
