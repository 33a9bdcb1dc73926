package app.download

import android.net.Uri
import android.os.Environment
import androidx.compose.material.ripple.RippleHostView
import androidx.navigation.NavHostController
import com.quavotec.MainActivity
import java.util.ArrayList
import kotlin.coroutines.EmptyCoroutineContext
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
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
     * Mode 13 falls through to the else branch, so emissions go to updateEnabled. The scope
     * argument is not stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(scope: CoroutineScope, tracker: MutableBoolean, engine: TorrentEngine) : this(tracker, 13, engine)

    /**
     * Mode 6: the consumer becomes target and the active state becomes callback.
     */
    constructor(active: MutableState<Boolean>, consumer: FloatConsumer) : this(consumer, 6, active)

    /**
     * Mode 2 behaves like first { predicate }: it stores the first match in holder, then aborts
     * the flow.
     */
    constructor(predicate: suspend (Any?) -> Boolean, holder: ValueHolder) : this(predicate, 2, holder)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val enqueued = value as Boolean
                if (!enqueued) return

                val pagingState = callback as MutableState<UiState>
                if (!pagingState.value.hasMore || pagingState.value.isLoadingMore) return

                val viewModel = target as PluginSearchViewModel
                val uiState = viewModel.uiState
                val current = uiState.value
                // The UI-side check only filters. The view model's own state must also allow
                // loading and have a next page.
                if (!current.isLoadingMore && current.hasMore && current.nextPage != null) {
                    // Retry until the loading flag is set atomically.
                    while (true) {
                        val latest = uiState.value
                        if (uiState.compareAndSet(latest, latest.copy(isLoadingMore = true))) break
                    }
                    // Launched after isLoadingMore is set, so a second emission returns early at
                    // the checks above.
                    viewModel.viewModelScope.launch(
                        EmptyCoroutineContext,
                        CoroutineStart.DEFAULT,
                        LoadMoreJob(current, viewModel, null)
                    )
                }
            }
            1 -> {
                val predicate = target as Predicate
                if (!predicate.test(value)) {
                    // A failing predicate ends collection by throwing, and that value is not
                    // forwarded.
                    throw AbortFlowException(this)
                }
                (callback as FlowCollector<Any?>).emit(value)
            }
            2 -> {
                val predicate = target as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (callback as ValueHolder).value = value
                    throw AbortFlowException(this)
                }
            }
            3 -> {
                val interaction = value as ActiveChange
                // The state is true while at least one Added has no matching Removed.
                val interactions = target as ArrayList<ActiveChange>
                when (interaction) {
                    is Added -> interactions.add(interaction)
                    is Removed -> interactions.remove(interaction.added)
                }
                (callback as MutableState<Boolean>).value = interactions.isNotEmpty()
            }
            4 -> {
                val interaction = value as ActiveChange
                val shouldTrack = when (interaction) {
                    is Started, is Added -> true
                    is Interaction -> true
                    else -> false
                }
                val events = target as EventBuffer
                if (shouldTrack) {
                    events.add(interaction)
                } else {
                    when (interaction) {
                        is Stopped -> events.remove(interaction.start)
                        is Removed -> events.remove(interaction.added)
                        is Released -> events.remove(interaction.press)
                        is Cancelled -> events.remove(interaction.press)
                    }
                }

                // Bits: Started 2, Added 1, Interaction 4. For example, Added plus Interaction
                // gives 5.
                var flags = 0
                for (i in 0 until events.size) {
                    when (events.content[i] as ActiveChange) {
                        is Started -> flags = flags or 2
                        is Added -> flags = flags or 1
                        is Interaction -> flags = flags or 4
                    }
                }
                (callback as InteractionCounter).flagState.set(flags)
            }
            5 -> {
                val deepLink = value as Notice<*>
                val magnetUri = deepLink.first as String?
                val isPlaying = deepLink.second as Boolean
                // Navigation needs a non-blank URI and a true second flag. Clearing the pending
                // URI afterwards keeps it from being handled twice.
                if (magnetUri != null && !magnetUri.isBlank() && isPlaying) {
                    val encoded = Uri.encode(magnetUri)
                    val options = NavOptionsSetup(9)
                    (target as NavHostController).navigate(
                        "parse?magnetUri=$encoded",
                        navOptions(options)
                    )
                    (callback as MainActivity).pendingMagnetUri.setValue(null)
                }
            }
            6 -> {
                val state = value as ComponentState
                val active = callback as MutableState<Boolean>
                // Marks active before the consumer sees the value.
                active.value = true
                (target as FloatConsumer).accept(state.value)
            }
            7 -> {
                val interaction = value as ActiveChange
                val rippleState = target as RippleState
                when (interaction) {
                    is Interaction -> {
                        val config = interaction
                        var indication = rippleState.rippleContainer
                        // The container is created on the first Interaction and reused after that.
                        if (indication == null) {
                            indication = createRippleContainer(rippleState.view)
                            rippleState.rippleContainer = indication
                        }
                        val view = indication.a(rippleState)
                        val size = rippleState.rippleSize
                        val radius = rippleState.rippleRadius
                        val color = (rippleState.color.value as Color).value
                        val alpha = (rippleState.alpha.value as DpValue).alpha
                        val onInvalidate = rippleState.onInvalidate
                        view.b(config, rippleState.bounded, size, radius, color, alpha, onInvalidate)
                        rippleState.rippleHostView.value = view
                    }
                    is Released -> {
                        (rippleState.rippleHostView.value as RippleHostView?)?.d()
                    }
                    is Cancelled -> {
                        (rippleState.rippleHostView.value as RippleHostView?)?.d()
                    }
                    else -> {
                        // Any other interaction goes only to the state layer, using callback as
                        // its scope.
                        rippleState.stateLayer.handleInteraction(interaction, callback as CoroutineScope)
                    }
                }
            }
            8 -> {
                val event = value as ActiveChange
                val player = target as Player2
                when (event) {
                    is PressEvent -> {
                        // Presses that arrive before attach are queued instead of dropped.
                        if (player.isAttached) {
                            player.handlePressEvent(event)
                        } else {
                            player.pendingEvents.add(event)
                        }
                    }
                    else -> {
                        // The state layer is created on the first non-press event. The node is
                        // invalidated before the field is assigned.
                        val tracked = player.stateLayer ?: StateLayer(player.bounded, player.rippleAlpha).also {
                            invalidateNode(player)
                            player.stateLayer = it
                        }
                        tracked.handleInteraction(event, callback as CoroutineScope)
                    }
                }
            }
            9 -> {
                val oldValue = (value as PackedValue).packed
                val device = target as AnimationRunner
                val secure = (device.current() as PackedValue).packed.isCompatible()
                // Animates only when both values are compatible and their unpacked values differ.
                // Otherwise it jumps directly to the new value.
                if (secure && oldValue.isCompatible() &&
                    PackedValue.unpack((device.current() as PackedValue).packed) != PackedValue.unpack(oldValue)
                ) {
                    (callback as CoroutineScope).launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, SeekContinuation(device, oldValue, null))
                } else {
                    device.snapTo(PackedValue(oldValue))
                }
            }
            10 -> {
                // When no path is stored, the public Downloads directory plus "/JiQu" is emitted.
                val stored = (value as Preferences).get(MmkvKeys.DOWNLOAD_PATH) as String?
                val path = stored ?: (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .absolutePath + "/JiQu")
                (target as FlowCollector<Any?>).emit(path)
            }
            11 -> {
                runWithDelay((value as Number).toInt())
            }
            12 -> {
                val interaction = value as ActiveChange
                val counter = target as ActiveCounter
                when (interaction) {
                    is Interaction -> counter.count++
                    is Released -> counter.count--
                    is Cancelled -> counter.count--
                }
                val isActive = counter.count > 0
                val host = callback as PlayerHost
                // requestUpdate runs only when the active state actually flips.
                if (host.active != isActive) {
                    host.active = isActive
                    requestUpdate(host)
                }
            }
            else -> {
                updateEnabled(value as Boolean)
            }
        }
    }

    suspend fun updateEnabled(enabled: Boolean) {
        val engine = callback as TorrentEngine
        val tracker = target as MutableBoolean
        // Any failure while reading the readiness flag counts as "not ready".
        val libtorrentReady = try {
            engine.core.readyFlow.first() as Boolean
        } catch (ignored: Throwable) {
            false
        }

        // onEnabled runs only on a false-to-true change while the engine is ready. The tracker
        // stores the requested state either way, so a repeated emission does not retry.
        if (enabled && !tracker.value) {
            if (libtorrentReady) {
                TorrentEngine.onEnabled(engine)
            }
        } else if (!enabled && tracker.value && libtorrentReady) {
            TorrentEngine.onDisabled(engine)
        }

        tracker.value = enabled
    }

    suspend fun runWithDelay(delay: Int) {
        // Zero or negative values are ignored. START is emitted at most once because the flag is
        // never reset here.
        if (delay <= 0) return

        val flag = target as MutableBoolean
        if (!flag.value) {
            flag.value = true
            (callback as FlowCollector<Any?>).emit(StartSignal.START)
        }
    }
}
