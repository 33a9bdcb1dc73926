package app.download

import android.net.Uri
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavHostController
import com.quavotec.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.Continuation

/**
 * The main screen's deep-link effect: the magnet link the activity was opened with
 * (pendingMagnetUri) paired with whether the main tabs show (PluginFilterFunction's default
 * variant). Once both hold, it opens parse?magnetUri= with NavigationLambda kind 9 (pop up to
 * main_tabs, single top) and clears the pending link, as FlowCollectorAdapter mode 5 does.
 */
class MainViewImpl(
    private val activity: MainActivity,
    private val controller: NavHostController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.navController = controller
        combine(snapshotFlow { activity.pendingMagnetUri.value }, controller.currentBackStackEntryFlow) { uri, entry ->
            Pair(uri, entry.destination.route == "main_tabs")
        }.collect { (magnetUri, onMainTabs) ->
            if (magnetUri != null && magnetUri.isNotBlank() && onMainTabs) {
                NavigateOptions.navigate(controller, "parse?magnetUri=" + Uri.encode(magnetUri), 9)
                activity.pendingMagnetUri.value = null
            }
        }
    }
}
