// AbortFlowException is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.download

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import com.quavotec.service.DownloadService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

/**
 * One FlowCollector whose behaviour is picked by kind, with payload as the object that branch
 * works on, cast to that branch's type; a kind paired with the wrong payload type fails with
 * ClassCastException on the first emission.
 */
class DownloadCallback(
    val kind: Int,
    val payload: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(it: Any?) {
        when (kind) {
            0 -> {
                val b = payload as ViewAttachment
                // ImeHelper.apply runs only on API 34 and above; on lower levels every emitted
                // value is ignored.
                if (android.os.Build.VERSION.SDK_INT >= 34) {
                    ImeHelper.apply(b.window(), b.view)
                }
                return Unit
            }
            1 -> {
                // Keeps payload as the list of interactions still in progress. Each start event is
                // added, and each end event removes the start it refers to, so Exit removes its
                // Enter and Release or Cancel removes its Press. Any other interaction type leaves
                // the list unchanged.
                val b = it as Interaction
                if (b is HoverInteraction.Enter) (payload as MutableList<Any?>).add(b)
                else if (b is HoverInteraction.Exit) (payload as MutableList<Any?>).remove(b.enter)
                else if (b is FocusInteraction.Focus) (payload as MutableList<Any?>).add(b)
                else if (b is FocusInteraction.Unfocus) (payload as MutableList<Any?>).remove(b.focus)
                else if (b is PressInteraction.Press) (payload as MutableList<Any?>).add(b)
                else if (b is PressInteraction.Release) (payload as MutableList<Any?>).remove(b.press)
                else if (b is PressInteraction.Cancel) (payload as MutableList<Any?>).remove(b.press)
                return Unit
            }
            // send suspends while the producer's channel is full, so the upstream flow waits
            // instead of dropping values.
            2 -> return (payload as ProducerScope<Any?>).send(it)
            3 -> {
                val b = payload as SettingsGate
                // The gate is refreshed unless its source currently holds a SkipState.
                if (b.source.current() !is SkipState) SettingsGate.refresh(b, true)
                return Unit
            }
            4 -> {
                val b = payload as DownloadService
                val o = it as DownloadState
                // A stopped state removes the foreground notification 1001 at once, but only if
                // the foreground was started.
                if (!o.running) {
                    if (b.foregroundStarted) {
                        b.stopForeground(android.app.Service.STOP_FOREGROUND_REMOVE)
                        b.foregroundStarted = false
                        b.getSystemService(
                            android.content.Context.NOTIFICATION_SERVICE
                        ).let { it as android.app.NotificationManager }.cancel(1001)
                    }
                } else {
                    val n = o.activeCount
                    // All tasks finished (no active or queued)
                    if (n == 0 && o.queuedCount == 0) {
                        // A delayed stop is launched only when none is pending or the previous job
                        // has finished, so repeated idle states don't restart the 3-second timer.
                        if (b.pendingState == null || !(b.pendingState!!.isActive)) {
                            b.pendingState = b.serviceScope.launch {
                                kotlinx.coroutines.delay(3000)
                                if (b.foregroundStarted) {
                                    // After 3 s with no active or queued tasks, the foreground is
                                    // detached rather than removed, so notification 1001 is
                                    // cancelled explicitly afterwards.
                                    b.stopForeground(android.app.Service.STOP_FOREGROUND_DETACH)
                                    b.foregroundStarted = false
                                    b.getSystemService(android.content.Context.NOTIFICATION_SERVICE).let { it as android.app.NotificationManager }.cancel(1001)
                                }
                            }
                        }
                    } else {
                        // Has tasks, cancel any pending stop
                        b.pendingState?.cancel()
                        b.pendingState = null
                    }

                    // For example, activeCount 2 shows the count with the formatted speed. With 0
                    // active but some queued, the generic running text is shown instead.
                    val message = if (n > 0) {
                        val speed = ModifierChain.formatSpeed(o.speed)
                        "$n 个任务下载中 • $speed"
                    } else {
                        "即取下载服务运行中"
                    }

                    // The first running state promotes the service to foreground. Later states
                    // only re-post notification 1001 with the new text.
                    if (!b.foregroundStarted) {
                        b.startForegroundWithText(message)
                    } else {
                        try {
                            val n2 = b.buildNotification(message)
                            b.getSystemService(
                                android.content.Context.NOTIFICATION_SERVICE
                            ).let { it as android.app.NotificationManager }.notify(1001, n2)
                        } catch (e: Exception) {
                            // Ignore notification update errors
                        }
                    }
                }
                return Unit
            }
            // Stores the value, then aborts the flow with an AbortFlowException owned by this
            // collector, so collection ends after the first element and the caller reads it from
            // the ref.
            5 -> { (payload as Ref.ObjectRef<Any?>).element = it; throw AbortFlowException(this) }
            6 -> { (payload as MutableState<String>).value = it as String; return Unit }
            7 -> {
                val b = payload as DownloadViewModel2
                val e = (it as TextCommand).text
                // trySend never suspends; a channel without free buffer space does not get the value.
                b.commandChannel.trySend(e)
                // The same text also reaches the event channel as a LinkDetectedEvent, again
                // without suspending.
                b.eventChannel.trySend(LinkDetectedEvent(e))
                return Unit
            }
            8 -> { (payload as () -> Any?).invoke(); return Unit }
            9 -> {
                // The when has no else branch, so BaseEvent's subtypes are exactly these three and
                // every event maps to one toast message.
                val b: String = when (val it = it as BaseEvent) {
                    is Enqueued -> "已加入下载：${it.title}"
                    is Duplicate -> "已存在相同任务：${it.title}"
                    is Failed -> "下载失败：${it.message}"
                }
                Toast.makeText(payload as Context, b, Toast.LENGTH_SHORT).show()
                return Unit
            }
            10 -> {
                val b = it as Int
                val e = payload as TorrentEngine
                // The old limit is read before the new one is stored. Only an increase calls
                // startProgressLoop: for example, going from 2 to 4 calls it, while going from 4
                // to 2 just stores the value.
                val n = e.maxConcurrent
                e.maxConcurrent = b
                if (b > n) e.startProgressLoop()
                return Unit
            }
            else -> { (payload as SliderHolder).state.update(it as Float); return Unit }
        }
    }
}
