package app.download

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.quavotec.data.remote.SearchResult
import androidx.compose.ui.graphics.Shape

/** `RectangleShape` ([roundedStroke], the shape argument of background) under the name its callers read it by. */
object PluginUiUtils {
    /** coil's AsyncImage as the plugin result grid (ParseHistoryContent) calls it. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun AsyncImageContent(params: AsyncImageParams, contentDescription: String?, modifier: androidx.compose.ui.Modifier, contentScale: ContentScale,
                          transform: Any?, alignment: androidx.compose.ui.Alignment, colorFilter: EmptyKey?, alpha: Float, onState: Any?,
                          filterQuality: Int, clipToBounds: Boolean) =
        AsyncImageCell(params, contentDescription, modifier, contentScale, transform, alignment, colorFilter, alpha, onState, filterQuality, clipToBounds)

    @JvmField val roundedStroke: Shape = RectangleShape

    /**
     * One search result row (SearchResultListContent kind 0): title, then size, date and source; a
     * link (an http page) and a magnet get different icons; a tap runs [onClick].
     */
    @JvmStatic
    @Composable
    fun SearchResultItem(result: SearchResult, isHttpLink: Boolean, onClick: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(if (isHttpLink) Icons.Filled.PlayArrow else Icons.Filled.List, null)
            Column(Modifier.weight(1f).padding(start = 8.dp)) {
                Text(result.title)
                Text(listOf(result.size, result.date, result.source).filter { it.isNotBlank() }.joinToString("  "))
            }
        }
    }

    /** kotlin's compareValues (nulls first) as R8 outlined it (MultiKindComparator). */
    @JvmStatic
    fun compareNullable(a: Any?, b: Any?): Int = compareValues(a as Comparable<Any>?, b as Comparable<Any>?)

    /** Compose's Constraints(minWidth, maxWidth, minHeight, maxHeight) factory, which checks its bounds, as a packed long (ConstraintMeasurePolicy). */
    @JvmStatic
    fun checkedConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        WrapContentHandles.value(androidx.compose.ui.unit.Constraints(minWidth, maxWidth, minHeight, maxHeight))
}
