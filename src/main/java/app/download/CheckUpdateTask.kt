package app.download

import android.content.Context
import androidx.compose.runtime.MutableState
import com.quavotec.JiquApp
import com.quavotec.data.remote.UpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The main screen's update check (a LaunchedEffect keyed on the check request). While a check is
 * requested it loads the backend config and offers its update when the backend's version code is
 * above the installed one, unless the user skipped that version ("skipped_version", written by the
 * dialog's skip button) and the update is not forced. Otherwise, and on failure, nothing is offered.
 */
class CheckUpdateTask(
    private val activity: Context,
    private val versionCode: Int,
    private val versionName: String,
    private val checkState: MutableState<Boolean?>,
    private val updateInfoState: MutableState<UpdateInfo?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (checkState.value != true) return
        // The activity's configRepository: the app's one PluginConfigRepo.
        val repo = ((activity.applicationContext as JiquApp).generatedComponent() as SingletonComponentImpl)
            .configRepositoryProvider.get()
        val update = runCatching { repo.loadConfig() }.getOrNull()?.update
        val skipped = repo.prefs.getString("skipped_version", null)
        updateInfoState.value = update?.takeIf {
            it.latestVersionCode > versionCode && (it.forceUpdate || it.latestVersion != skipped)
        }
    }
}
