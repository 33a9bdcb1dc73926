package app.download

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.MotionDurationScale as NodeInfo
import androidx.lifecycle.LifecycleObserver as AnalysisObserver
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import app.download.DurationScaleRef as ValueHolder
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun LaunchAnalysisCoroutine(
    scope: CoroutineScope,
    holder: ValueHolder,
    viewModel: Recomposer,
    owner: LifecycleHost,
    lifecycleObserver: AnalysisObserver,
    view: View,
) {
    // Declared outside try so finally can cancel the scale sync job.
    var loaderFlowJob: Job? = null
    try {
        // Without an active node, no scale sync is launched.
        val activeNode = holder.value as NodeInfo?
        if (activeNode != null) {
            val floatValue = cachedImage(view.context.applicationContext)
            // The node gets the current value before the sync starts, so it is not stale until the
            // first update.
            activeNode.state.update(floatValue.value.toFloat())
            loaderFlowJob = scope.launch(
                EmptyCoroutineContext,
                CoroutineStart.DEFAULT,
                ScaleSyncBlock(floatValue, activeNode, null),
            )
        }
        val searchBlock = SearchBlock(viewModel, null)
        val contextJob = Contexts.jobOf(coroutineContext)
        withContext(viewModel.dispatcher, ContextBlock(viewModel, searchBlock, contextJob, null))
    } finally {
        // Runs on completion, failure or cancellation: the sync job stops and the observer is
        // removed.
        loaderFlowJob?.cancel(null)
        owner.lifecycle().removeObserver(lifecycleObserver)
    }
}
