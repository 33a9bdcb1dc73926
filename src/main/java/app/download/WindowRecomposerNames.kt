package app.download

import android.content.Context
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

// The private parts of compose-ui and the Recomposer that WindowRecomposerOnCreate
// (compose-ui's createLifecycleAwareWindowRecomposer ON_CREATE launch: sync the animation
// duration scale, run the recomposer, remove the observer) calls, under their own names.

/** The system animator duration scale for the context (WindowRecomposer's getAnimationScaleFlowFor). */
fun getAnimationScaleFlowFor(context: Context): StateFlow<Float> = WindowRecomposerHandles.animationScaleFlowFor(context)

/** The state behind MotionDurationScaleImpl's scaleFactor. */
val MotionDurationScale.state: MutableFloatState
    get() = WindowRecomposerHandles.scaleFactorState(this)

/** The Recomposer's broadcastFrameClock, the context its recomposition runner runs in. */
val Recomposer.broadcastFrameClock: CoroutineContext
    get() = WindowRecomposerHandles.broadcastFrameClock(this)

/** The duration scale sync: each new scale of [flow] becomes the consumer's scaleFactor. */
class ScaleSyncBlock(
    private val flow: StateFlow<Float>,
    private val consumer: MotionDurationScale,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect { consumer.state.update(it) }
    }
}

/** The Recomposer's runRecomposeAndApplyChanges block (its own compiled lambda). */
class RunRecomposeAndApplyChangesBlock(recomposer: Recomposer, completion: Continuation<*>?) {
    val block: Any = WindowRecomposerHandles.runRecomposeBlock(recomposer)
}

/**
 * The Recomposer's recompositionRunner block, run in its broadcastFrameClock: registers the
 * runner and runs [RunRecomposeAndApplyChangesBlock] with the parent frame clock (its own
 * compiled lambda).
 */
fun RecompositionRunnerBlock(recomposer: Recomposer, block: RunRecomposeAndApplyChangesBlock, parentFrameClock: MonotonicFrameClock, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    WindowRecomposerHandles.recompositionRunnerBlock(recomposer, block.block, parentFrameClock) as suspend CoroutineScope.() -> Unit
