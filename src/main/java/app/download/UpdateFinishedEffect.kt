package app.download

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The downloaded update ([UpdateFinished]) goes to the package installer; the check is then idle. */
class UpdateFinishedEffect(
    private val context: Context,
    private val viewModel: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = (viewModel.updateStatus.value as? UpdateFinished)?.file ?: return
        runCatching { AppUpdater.install(context, file) }
        viewModel.updateStatus.value = null
    }
}
