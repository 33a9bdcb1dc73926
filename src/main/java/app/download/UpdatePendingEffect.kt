package app.download

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The confirmed update ([UpdatePending]) is downloaded into the app's cache ([AppUpdater]); the
 * file then waits in [UpdateFinished] to be installed. A failed download goes back to idle.
 */
class UpdatePendingEffect(
    private val context: Context,
    private val viewModel: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val info = (viewModel.updateStatus.value as? UpdatePending)?.info ?: return
        val url = info.apkUrl.ifBlank { info.downloadUrl }
        val file = withContext(Dispatchers.IO) { runCatching { AppUpdater.download(context, url) }.getOrNull() }
        viewModel.updateStatus.value = file?.let { UpdateFinished(it) }
    }
}
