package app.download

import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quavotec.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.Continuation

/**
 * The main screen's deep-link effect: the magnet link the activity was opened with
 * (pendingMagnetUri) paired with whether the main tabs show (PluginFilterFunction's default
 * variant), collected by FlowCollectorAdapter mode 5, which opens parse?magnetUri= once both hold
 * and clears the pending link.
 */
class MainViewImpl(
    private val activity: MainActivity,
    private val controller: NavHostController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        activity.navController = controller
        val onMainTabs = PluginFilterFunction(3, null, 4) as suspend (String?, NavBackStackEntry) -> Pair<String?, Boolean>
        combine(snapshotFlow { activity.pendingMagnetUri.value }, controller.currentBackStackEntryFlow, onMainTabs)
            .collect(FlowCollectorAdapter(controller, 5, activity))
    }
}
