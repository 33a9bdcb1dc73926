package app.download

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.util.ReflectionHelpers

/**
 * Compose keeps process-wide UI dispatchers (AndroidUiDispatcher.Main, and a per-thread one) bound to the
 * Choreographer of the test that first used them. Robolectric resets the Choreographer and drops pending
 * main-looper messages between tests, so a dispatcher whose "scheduled" flag was set when a test ended never
 * runs again, and a later Compose test hangs ("Compose did not get idle", robolectric#7055/#9043).
 * This rule rebinds them to the current Choreographer and re-kicks anything left queued.
 * Use it outermost: @get:Rule(order = 0) / first in a RuleChain.
 */
class ResetComposeChoreographerRule : TestRule {
    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            reset()
            base.evaluate()
        }
    }

    companion object {
        @JvmStatic
        fun reset() {
            ReflectionHelpers.getStaticField<ThreadLocal<*>>(AndroidUiDispatcher::class.java, "currentThread").remove()
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            val choreographer = Choreographer.getInstance()
            ReflectionHelpers.setField(main, "choreographer", choreographer)
            ReflectionHelpers.setField(main.frameClock, "choreographer", choreographer)
            ReflectionHelpers.setField(main, "scheduledTrampolineDispatch", false)
            val pendingFrames: List<*> = ReflectionHelpers.getField(main, "toRunOnFrame")
            if (pendingFrames.isNotEmpty()) {
                ReflectionHelpers.setField(main, "scheduledFrameDispatch", true)
                choreographer.postFrameCallback(ReflectionHelpers.getField<Choreographer.FrameCallback>(main, "dispatchCallback"))
            } else {
                ReflectionHelpers.setField(main, "scheduledFrameDispatch", false)
            }
            main.dispatch(EmptyCoroutineContext, Runnable {})   // schedules a trampoline that drains old tasks
        }
    }
}
