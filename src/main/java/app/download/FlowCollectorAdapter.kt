/*
 * A single FlowCollector that picks one of many unrelated behaviours by an integer mode. Target
 * and callback are untyped and cast inside each branch, so each mode needs its matching pair of
 * objects or emit throws ClassCastException. The modes cover paging a plugin search, takeWhile-
 * and first-style cut-offs, turning interactions into UI state, back-gesture progress, ripples,
 * magnifier offsets, the download path, starting a sharing upstream and switching the torrent
 * engine. The secondary constructors fix modes 13, 6 and 2 and reorder their arguments to match
 * those branches.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.download

import android.net.Uri
import android.os.Environment
import androidx.activity.BackEventCompat
import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.material.ripple.RippleIndicationInstance
import androidx.compose.material.ripple.RippleNode
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.node.LayoutModifierNode
import androidx.datastore.preferences.core.Preferences
import androidx.navigation.NavHostController
import com.quavotec.MainActivity
import com.quavotec.data.repository.SettingsRepository
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.coroutines.EmptyCoroutineContext
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

/**
 * Flow collector whose behaviour is selected by [mode].
 */
class FlowCollectorAdapter(
    val target: Any,
    val mode: Int,
    val callback: Any
) : FlowCollector<Any?> {

    /**
     * Mode 13 falls through to the else branch, so each emitted value is the enabled flag passed
     * to updateEnabled. The tracker becomes target, the engine becomes callback, and scope is not
     * kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(scope: CoroutineScope, tracker: Ref.BooleanRef, engine: TorrentEngine) : this(tracker, 13, engine)

    constructor(active: MutableState<Boolean>, consumer: MutableFloatState) : this(consumer, 6, active)

    /**
     * Mode 2 stores the first value that matches predicate in holder, then aborts the flow.
     */
    constructor(predicate: suspend (Any?) -> Boolean, holder: Ref.ObjectRef<Any?>) : this(predicate, 2, holder)

    override suspend fun emit(value: Any?) {
        when (mode) {
            // Each value is a Boolean trigger. It does nothing unless the value is true and the
            // callback paging state shows more pages and no load already running.
            0 -> {
                val enqueued = value as Boolean
                if (!enqueued) return

                val pagingState = callback as State<UiState>
                if (!pagingState.value.hasMore || pagingState.value.isLoadingMore) return

                val viewModel = target as PluginSearchViewModel
                val uiState = viewModel.pluginsState
                val current = uiState.value
                // The view model's own state is checked again. Setting isLoadingMore before
                // launching means a second trigger that arrives during the load returns early.
                if (!current.isLoadingMore && current.hasMore) {
                    // Retry until the loading flag is set atomically.
                    while (true) {
                        val latest = uiState.value
                        // compareAndSet fails if another writer changed the state after it was
                        // read. Rereading and copying the latest value keeps that writer's change.
                        if (uiState.compareAndSet(latest, latest.copy(isLoadingMore = true))) break
                    }
                    // RefreshPageCoroutine gets the snapshot taken before the flag was set, so its
                    // isLoadingMore is false.
                    viewModel.viewModelScope.launch(
                        EmptyCoroutineContext,
                        CoroutineStart.DEFAULT,
                        { RefreshPageCoroutine(current, viewModel).run() }
                    )
                }
            }
            // Values pass downstream while predicate holds. The first failing value is not
            // forwarded, and AbortFlowException, carrying this collector, ends collection.
            1 -> {
                val predicate = target as suspend (Any?) -> Boolean
                if (!predicate(value)) {
                    throw AbortFlowException(this)
                }
                (callback as FlowCollector<Any?>).emit(value)
            }
            2 -> {
                val predicate = target as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (callback as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            // Holds the Focus events still active. Unfocus removes its own Focus, and the Boolean
            // is true while any remain. An Unfocus whose Focus was never added leaves the list
            // unchanged.
            3 -> {
                val interaction = value as Interaction
                val interactions = target as ArrayList<Interaction>
                when (interaction) {
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                }
                (callback as MutableState<Boolean>).value = interactions.isNotEmpty()
            }
            // Start events (hover enter, focus, press) are stored. Each ending event removes the
            // start event it refers to.
            4 -> {
                val interaction = value as Interaction
                val shouldTrack = when (interaction) {
                    is HoverInteraction.Enter, is FocusInteraction.Focus -> true
                    is PressInteraction.Press -> true
                    else -> false
                }
                val events = target as MutableObjectList<Interaction>
                if (shouldTrack) {
                    events.add(interaction)
                } else {
                    when (interaction) {
                        is HoverInteraction.Exit -> events.remove(interaction.enter)
                        is FocusInteraction.Unfocus -> events.remove(interaction.focus)
                        is PressInteraction.Release -> events.remove(interaction.press)
                        is PressInteraction.Cancel -> events.remove(interaction.press)
                    }
                }

                // The bits are rebuilt from the whole list on every event: focus 1, hover 2, press
                // 4. A hovered and pressed element gives 2 or 4 = 6.
                var flags = 0
                for (i in 0 until events.size) {
                    when (events[i]) {
                        is HoverInteraction.Enter -> flags = flags or 2
                        is FocusInteraction.Focus -> flags = flags or 1
                        is PressInteraction.Press -> flags = flags or 4
                    }
                }
                (callback as MutableIntState).intValue = flags
            }
            // Navigates only for a non-null, non-blank URI whose paired flag is true. The URI is
            // encoded before going into the query string, and the activity's pending URI is
            // cleared after navigating.
            5 -> {
                val deepLink = value as kotlin.Pair<*, *>
                val magnetUri = deepLink.first as String?
                val isPlaying = deepLink.second as Boolean
                if (magnetUri != null && !magnetUri.isBlank() && isPlaying) {
                    val encoded = Uri.encode(magnetUri)
                    val options = NavigationLambda(9)
                    (target as NavHostController).navigate(
                        "parse?magnetUri=$encoded",
                        navOptions(options)
                    )
                    (callback as MainActivity).pendingMagnetUri.setValue(null)
                }
            }
            6 -> {
                val state = value as BackEventCompat
                val active = callback as MutableState<Boolean>
                active.value = true
                (target as MutableFloatState).floatValue = state.progress
            }
            // A press adds a ripple in the callback scope. Release and Cancel remove the ripple of
            // the press they end, and every other interaction updates the state layer.
            7 -> {
                val interaction = value as Interaction
                val rippleState = target as RippleIndicationInstance
                when (interaction) {
                    is PressInteraction.Press -> {
                        // The container is created on the first press and reused after that.
                        rippleState.addRipple(interaction, callback as CoroutineScope)
                    }
                    is PressInteraction.Release -> {
                        rippleState.removeRipple(interaction.press)
                    }
                    is PressInteraction.Cancel -> {
                        rippleState.removeRipple(interaction.press)
                    }
                    else -> {
                        rippleState.updateStateLayer(interaction, callback as CoroutineScope)
                    }
                }
            }
            // Press events go straight to an attached node and are queued in pendingEvents while
            // it is detached.
            8 -> {
                val event = value as Interaction
                val player = target as RippleNode
                when (event) {
                    is PressInteraction -> {
                        if (player.isAttached) {
                            player.handlePressEvent(event)
                        } else {
                            player.pendingEvents.add(event)
                        }
                    }
                    else -> {
                        // The state layer is built on the first non-press interaction from the
                        // node's bounded and alpha settings, and the node is invalidated before
                        // the layer is stored.
                        val tracked = player.stateLayer ?: StateLayer(player.bounded, player.rippleAlpha).also {
                            invalidateNode(player)
                            player.stateLayer = it
                        }
                        tracked.handleInteraction(event, callback as CoroutineScope)
                    }
                }
            }
            // Animates only when both the current and the new offsets are specified and their y
            // differs. So a move from (0,10) to (5,10) snaps. The animation is launched and not
            // awaited, while snapTo runs inside emit.
            9 -> {
                val oldValue = value as Offset
                val device = target as Animatable<Offset, AnimationVector2D>
                val secure = device.value.isSpecified
                if (secure && oldValue.isSpecified &&
                    device.value.y != oldValue.y
                ) {
                    (callback as CoroutineScope).launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, { device.animateTo(oldValue, MagnifierSpringSpec) })
                } else {
                    device.snapTo(oldValue)
                }
            }
            // An unset download path falls back to a fixed subfolder of the public Downloads
            // directory.
            10 -> {
                val stored = (value as Preferences).get(SettingsRepository.DOWNLOAD_PATH) as String?
                val path = stored ?: (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .absolutePath + "/JiQu")
                (target as FlowCollector<Any?>).emit(path)
            }
            11 -> {
                runWithDelay((value as Number).toInt())
            }
            // Counts presses still held: Press adds 1, and Release or Cancel subtracts 1. After
            // two presses and one release the count is 1, so the node stays active and no update
            // is requested.
            12 -> {
                val interaction = value as Interaction
                val counter = target as Ref.IntRef
                when (interaction) {
                    is PressInteraction.Press -> counter.element++
                    is PressInteraction.Release -> counter.element--
                    is PressInteraction.Cancel -> counter.element--
                }
                val isActive = counter.element > 0
                val host = callback as LayoutModifierNode
                // The node is updated only when the active state actually flips.
                if (host.active != isActive) {
                    host.active = isActive
                    requestUpdate(host)
                }
            }
            else -> {
                // Mode 13 and any mode without its own branch end up here.
                updateEnabled(value as Boolean)
            }
        }
    }

    /**
     * The tracker holds the previous enabled value, so the engine is called only on a change. The
     * tracker is updated even when the engine is not ready. So enabling while not ready skips
     * onEnabled, and a repeated true does not retry it.
     */
    suspend fun updateEnabled(enabled: Boolean) {
        val engine = callback as TorrentEngine
        val tracker = target as Ref.BooleanRef
        // Any failure while reading the readiness flag counts as "not ready".
        val libtorrentReady = try {
            // first() suspends until the readiness flow produces its first value.
            engine.core.readyFlow.first() as Boolean
        } catch (ignored: Throwable) {
            false
        }

        if (enabled && !tracker.element) {
            if (libtorrentReady) {
                TorrentEngine.onEnabled(engine)
            }
        } else if (!enabled && tracker.element && libtorrentReady) {
            TorrentEngine.onDisabled(engine)
        }

        tracker.element = enabled
    }

    /**
     * Values of zero or below are ignored. The first positive value emits START once, and the flag
     * stops later positive values from repeating it.
     */
    suspend fun runWithDelay(delay: Int) {
        if (delay <= 0) return

        val flag = target as Ref.BooleanRef
        if (!flag.element) {
            flag.element = true
            (callback as FlowCollector<Any?>).emit(SharingCommand.START)
        }
    }
}
