package app.download

import android.content.Context
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.MotionDurationScale
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

// The names LaunchAnalysisCoroutine (compose-ui's createLifecycleAwareWindowRecomposer ON_CREATE
// launch: sync the animation duration scale, run the recomposer, remove the observer) gives
// compose-ui's and the Recomposer's parts.

/** The captured `var systemDurationScaleSettingConsumer` (a MotionDurationScaleImpl or null). */
typealias DurationScaleRef = Ref.ObjectRef<Any?>

val Ref.ObjectRef<Any?>.value: Any?
    get() = element

/** The system animator duration scale for the context (WindowRecomposer's getAnimationScaleFlowFor). */
fun cachedImage(context: Context): StateFlow<Float> = WindowRecomposerHandles.animationScaleFlowFor(context)

/** The state behind MotionDurationScaleImpl's scaleFactor. */
val MotionDurationScale.state: MutableFloatState
    get() = WindowRecomposerHandles.scaleFactorState(this)

/** The Recomposer's broadcastFrameClock, the context its recomposition runner runs in. */
val Recomposer.dispatcher: CoroutineContext
    get() = WindowRecomposerHandles.broadcastFrameClock(this)

fun LifecycleOwner.lifecycle(): Lifecycle = lifecycle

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
class SearchBlock(recomposer: Recomposer, completion: Continuation<*>?) {
    val block: Any = WindowRecomposerHandles.runRecomposeBlock(recomposer)
}

/**
 * The Recomposer's recompositionRunner block, run in its broadcastFrameClock: registers the
 * runner and runs [SearchBlock] with the parent frame clock (its own compiled lambda).
 */
fun ContextBlock(recomposer: Recomposer, block: SearchBlock, parentFrameClock: MonotonicFrameClock, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    WindowRecomposerHandles.recompositionRunnerBlock(recomposer, block.block, parentFrameClock) as suspend CoroutineScope.() -> Unit

object Contexts {
    /** The context's frame clock (recompositionRunner's parentFrameClock). */
    @OptIn(ExperimentalComposeApi::class)
    fun jobOf(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
}
