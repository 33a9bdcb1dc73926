/*
 * Runs a window's Recomposer for as long as the calling coroutine lives. When the holder carries a
 * motion-duration scale, that scale is first seeded from the app's animation scale, and a job is
 * launched to keep it in sync. Recomposition then runs under the recomposer's broadcast frame
 * clock. On any exit, whether by return, failure or cancellation, the sync job is cancelled and
 * the lifecycle observer is removed.
 */
package app.download

import android.view.View
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.MotionDurationScale
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun WindowRecomposerOnCreate(
    scope: CoroutineScope,
    holder: Ref.ObjectRef<Any?>,
    viewModel: Recomposer,
    owner: LifecycleOwner,
    lifecycleObserver: LifecycleObserver,
    view: View,
) {
    var loaderFlowJob: Job? = null
    try {
        val activeNode = holder.element as MotionDurationScale?
        if (activeNode != null) {
            val floatValue = getAnimationScaleFlowFor(view.context.applicationContext)
            // The current scale is applied before the sync job is launched, so the node already
            // holds a value when that job starts.
            activeNode.state.update(floatValue.value.toFloat())
            loaderFlowJob = scope.launch(
                EmptyCoroutineContext,
                CoroutineStart.DEFAULT,
                ScaleSyncBlock(floatValue, activeNode, null),
            )
        }
        val searchBlock = RunRecomposeAndApplyChangesBlock(viewModel, null)
        // The caller's frame clock is captured here, before withContext replaces the clock with
        // the recomposer's broadcast one, and is handed to the runner block.
        @OptIn(ExperimentalComposeApi::class) val contextJob = coroutineContext.monotonicFrameClock
        withContext(viewModel.broadcastFrameClock, RecompositionRunnerBlock(viewModel, searchBlock, contextJob, null))
    } finally {
        // loaderFlowJob stays null when the holder was empty, and then nothing is cancelled.
        loaderFlowJob?.cancel(null)
        owner.lifecycle.removeObserver(lifecycleObserver)
    }
}
