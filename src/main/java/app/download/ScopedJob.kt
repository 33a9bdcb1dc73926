package app.download

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.ui.Modifier
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job

/**
 * foundation's ContentInViewNode (Kotlin-internal) as ScopedLaunchCoroutine uses it: [active]
 * is isAnimationRunning, [running] trackingFocusedChild, [scrollState] its scrollingLogic and
 * [controller] its bringIntoViewRequests. [node] is the ContentInViewNode.
 */
class ScopedJob(val node: Modifier.Node) {
    var active: Boolean
        get() = ContentInViewHandles.getBoolean(node, "isAnimationRunning")
        set(value) = ContentInViewHandles.setBoolean(node, "isAnimationRunning", value)

    var running: Boolean
        get() = ContentInViewHandles.getBoolean(node, "trackingFocusedChild")
        set(value) = ContentInViewHandles.setBoolean(node, "trackingFocusedChild", value)

    val scrollState: ScrollState = ScrollState()

    val controller: Controller = Controller()

    inner class ScrollState {
        suspend fun scroll(priority: MutatePriority, block: ScopedScrollBlock) {
            suspendCoroutineUninterceptedOrReturn<Unit> { ContentInViewHandles.scroll(node, priority, block.block, it as kotlin.coroutines.Continuation<Any?>) }
        }
    }

    inner class Controller {
        /** Every pending request is in view: resume them all. */
        fun complete() = ContentInViewHandles.resumeAndRemoveAll(node)

        /** Cancel every pending request with [cause]. */
        fun close(cause: Throwable?) = ContentInViewHandles.cancelAndRemoveAll(node, cause)
    }
}

/** A BringIntoViewSpec that calculates and animates as the [Clampable] does. */
@OptIn(ExperimentalFoundationApi::class)
private fun Clampable.asSpec(): BringIntoViewSpec = this as? BringIntoViewSpec ?: object : BringIntoViewSpec {
    override val scrollAnimationSpec: AnimationSpec<Float>
        get() = defaultSpec as AnimationSpec<Float>

    override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float =
        clampScroll(offset, size, containerSize)
}

/**
 * The scroll block ContentInViewNode.launchAnimation runs: the node's own compiled lambda (a
 * `suspend NestedScrollScope.() -> Unit`; that scope is Kotlin-internal, so it is held as [block])
 * over the animation state ([action], an UpdatableAnimationState), the spec and the animation's job.
 */
@OptIn(ExperimentalFoundationApi::class)
class ScopedScrollBlock(action: Any, job: ScopedJob, dispatcher: Clampable, parentJob: Job) {
    val block: Any = ContentInViewHandles.scrollBlock(action, job.node, dispatcher.asSpec(), parentJob)
}
