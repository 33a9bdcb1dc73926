package app.download

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The main screen's effect keyed on being at main_tabs: the tabs count as ready exactly while they show. */
class TabsVisibleEffect(
    private val onMainTabs: Boolean,
    private val tabsReady: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tabsReady.value = onMainTabs
    }
}
